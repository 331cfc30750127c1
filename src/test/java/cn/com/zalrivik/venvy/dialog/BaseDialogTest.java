/*
 * Robolectric tests of BaseDialog.create and of the show and dismiss callbacks. The first test
 * maps ids 1 to 5 to their dialog classes. It also checks that an id without a class of its own
 * returns the very instance created just before. The second shows a type-3 dialog, clicks its
 * container and expects both callbacks, show first.
 */
package cn.com.zalrivik.venvy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    @Test
    public void createGivesTheDialogOfEachIdAndKeepsTheLastForOthers() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Ids 1 and 2 both give a WebDialog.
        assertTrue(BaseDialog.create(activity, 1) instanceof WebDialog);
        assertTrue(BaseDialog.create(activity, 2) instanceof WebDialog);
        assertTrue(BaseDialog.create(activity, 3) instanceof TypeThreeDialog);
        assertTrue(BaseDialog.create(activity, 4) instanceof TypeFourDialog);
        BaseDialog vote = BaseDialog.create(activity, 5);
        assertTrue(vote instanceof VoteDialog);
        // Id 9 has no class of its own, so create returns the same object it gave for id 5.
        assertSame(vote, BaseDialog.create(activity, 9));
    }

    @Test
    public void showAndDismissReachTheCallbacks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> events = new ArrayList<>();
        BaseDialog dialog = BaseDialog.create(activity, 3);
        dialog.setShowCallback(new ShowCallback() {
            @Override
            public void onShow() {
                events.add("show");
            }
        });
        dialog.setDismissCallback(new DismissCallback() {
            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        // A click on the container dismisses the dialog, which fires the dismiss callback.
        dialog.container.performClick();
        assertTrue(!dialog.isShowing());
        assertEquals("[show, dismiss]", events.toString());
    }
}
