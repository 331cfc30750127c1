/*
 * Runs under SunPackageRunner so the editor's sun.bob.pooredit classes load inside the sandbox. It
 * builds a PoorEdit in a bare activity and asks it to start a vote screen for a result. It then
 * feeds back a vote content and checks the vote block added to the editor and its removal by the
 * delete button.
 */
package com.li.mall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.SunPackageRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

import sun.bob.pooredit.PoorEdit;
import sun.bob.pooredit.beans.ElementBeanContent;
import sun.bob.pooredit.views.Vote;

@RunWith(SunPackageRunner.class)
public class PoorEditVoteTest {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    @Test
    public void voteScreenResultBecomesAVoteBlockThatItsDeleteButtonRemoves() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PoorEdit editor = new PoorEdit(activity, null);
        activity.setContentView(editor);

        // Any component can stand as the vote screen here, since the test only checks that addVote
        // starts the given intent for a result.
        Intent voteScreen = new Intent(activity, Activity.class);
        editor.addVote(voteScreen);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(voteScreen.getComponent(), started.getComponent());

        ElementBeanContent content = new ElementBeanContent();
        content.setTitle("Best boot?");
        content.setAnswer(Arrays.asList("A", "B"));
        // receiveResult matches the started request and delivers RESULT_OK with the content under
        // the votecontent extra as its result.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("votecontent", content));

        // The editor's first child holds the blocks, and the vote is expected at index 1, after
        // the block at index 0.
        ViewGroup blocks = (ViewGroup) editor.getChildAt(0);
        Vote vote = (Vote) blocks.getChildAt(1);
        assertEquals("Best boot?", ((TextView) vote.findViewById(sun.bob.pooredit.R.id.tev_title)).getText().toString());
        // Two answers should give two entries in the vote list's adapter.
        assertEquals(2, ((ListView) vote.findViewById(sun.bob.pooredit.R.id.list_vote)).getAdapter().getCount());
        // the block has a text field after it to go on writing
        assertTrue(blocks.getChildAt(2) instanceof TextView);

        vote.findViewById(sun.bob.pooredit.R.id.img_delete).performClick();
        // indexOfChild gives -1 once the vote is no longer one of the blocks.
        assertEquals(-1, blocks.indexOfChild(vote));
    }
}
