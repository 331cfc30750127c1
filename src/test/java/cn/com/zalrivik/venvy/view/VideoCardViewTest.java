/*
 * Binds a multi-page card parsed from JSON into a VideoCardView on a landscape screen. It checks
 * that each pager page brings its own title, subtitle, link and like state. Taps on the link
 * button and the like button reach the listeners. A like is saved in the shared preferences file
 * named by the view's subtitle, under a key per page, so moving between pages restores it. A
 * second bind, with a card carrying only a title, checks that the view accepts a card without
 * lists.
 */
package cn.com.zalrivik.venvy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.util.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * w780dp-h360dp at xhdpi, twice the dp count in pixels, gives a 1560 by 720 pixel screen; that
 * height is what the title check below compares against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h360dp-xhdpi")
public class VideoCardViewTest {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    /**
     * Depth-first search of the view tree that checks the root itself first and returns the first
     * LinkButton found, or null when there is none.
     */
    private static LinkButton linkButton(View root) {
        if (root instanceof LinkButton) {
            return (LinkButton) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                LinkButton found = linkButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void turningToAPageShowsItsTitleLinkAndLikeWhichIsStoredPerPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String image = "http://127.0.0.1:9/none.png";
        CardData card = JsonParser.parseCard("{\"status\":0,\"data\":{\"id\":\"c8\",\"tagId\":\"t5\","
                + "\"title\":\"Page one\",\"secondTitle\":\"Page two\",\"subtitle\":\"Sub one\",\"secondSubtitle\":\"Sub two\","
                + "\"images\":[{\"url\":\"" + image + "\"},{\"url\":\"" + image + "\"},{\"url\":\"" + image + "\"},{\"url\":\"" + image + "\"}],"
                + "\"links\":[{\"url\":\"tomyapps://items?1\"},{\"url\":\"tomyapps://items?2\"}],"
                + "\"extras\":[{\"id\":\"e1\",\"count\":\"7\"},{\"id\":\"e2\",\"count\":\"2\"}]}}").getCard();
        VideoCardView view = new VideoCardView(activity);
        // The subtitle names the shared preferences file that the like state is written to, read
        // back below as video-9.
        view.setSubtitle("video-9");
        view.relayoutForScreen();
        final List<String> events = new ArrayList<>();
        view.setStateListener(new StateListener() {
            @Override
            public void onLikeClick(String id) {
                events.add("like " + id);
            }

            @Override
            public void onVoteOptionClick(String optionId) {
            }

            @Override
            public void onAction(String id) {
            }
        });
        view.setLinkListener(new LinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                events.add("link " + url);
            }
        });
        view.bindData(card, 101);
        assertEquals("Page one", view.titleView.getText().toString());
        // in landscape the card fits the screen's height: the title sits above its bottom
        FrameLayout.LayoutParams title = (FrameLayout.LayoutParams) view.titleView.getLayoutParams();
        // With a 720 px tall screen, the title's top margin plus its height must stay within 720.
        assertTrue(title.topMargin + title.height <= activity.getResources().getDisplayMetrics().heightPixels);

        // Page index 1 takes the second-page fields: secondTitle, secondSubtitle and the second
        // link.
        view.imagePager.setCurrentItem(1);
        assertEquals("Page two", view.titleView.getText().toString());
        assertEquals("Sub two", view.subtitleView.getText().toString());
        linkButton(view).performClick();

        assertTrue(view.likeButton.isEnabled());
        view.likeButton.performClick();
        assertFalse(view.likeButton.isEnabled());
        // Page two's extra e2 has count 2; one like raises it to 3 and disables the button.
        assertEquals("3", view.likeCountView.getText().toString());
        // The like of page index 1 of tag t5 is stored under t51, while t50, the key for page one,
        // stays unset.
        assertTrue(activity.getSharedPreferences("video-9", Context.MODE_PRIVATE).getBoolean("t51", false));
        assertFalse(activity.getSharedPreferences("video-9", Context.MODE_PRIVATE).getBoolean("t50", false));
        assertEquals("[link tomyapps://items?2, like e2]", events.toString());

        // Back on page one the like of page two does not carry over.
        view.imagePager.setCurrentItem(0);
        assertTrue(view.likeButton.isEnabled());
        view.imagePager.setCurrentItem(1);
        assertFalse(view.likeButton.isEnabled());

        // A card without links binds too.
        view.bindData(JsonParser.parseCard("{\"status\":0,\"data\":{\"id\":\"c9\",\"tagId\":\"t6\",\"title\":\"No links\"}}").getCard(), 101);
        assertEquals("No links", view.titleView.getText().toString());
    }
}
