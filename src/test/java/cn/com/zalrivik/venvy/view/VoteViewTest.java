/*
 * Binds a two-option vote card into a VoteView and checks the open, closed and comma-decimal
 * cases. The card helper varies only the schedule's end time: a future end gives an open vote with
 * one Button per option, and a past end gives results alone. Tapping an option reports its id to
 * the state listener and stores its index in the preferences file named by the subtitle. After the
 * main looper runs for a second, the buttons give way to results with the chosen option
 * highlighted.
 */
package cn.com.zalrivik.venvy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.util.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteViewTest {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    /**
     * Builds the card with options o1, Left foot, count 3, and o2, Header, count 1; endTime alone
     * decides whether the vote is open.
     */
    private static CardData card(String endTime) {
        return JsonParser.parseCard("{\"status\":0,\"data\":{\"id\":\"c1\",\"tagId\":\"t1\",\"title\":\"Goal of the match\","
                + "\"voteOptions\":[],\"voteData\":{\"schedule\":{\"endTime\":\"" + endTime + "\"},\"options\":["
                + "{\"id\":\"o1\",\"title\":\"Left foot\",\"count\":\"3\"},"
                + "{\"id\":\"o2\",\"title\":\"Header\",\"count\":\"1\"}]}}}").getCard();
    }

    /**
     * Screen height and subtitle are set before any bind; the subtitle is also the shared
     * preferences file name, channel-1, read in the tests.
     */
    private static VoteView voteView(Context context) {
        VoteView view = new VoteView(context);
        view.setScreenHeight(375f);
        view.setSubtitle("channel-1");
        return view;
    }

    /**
     * Collects every view of the given type in the tree: the root first, then each child's subtree
     * in child order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Returns the first TextView whose text equals the given string, or fails the test with an
     * AssertionError, so a bare call works as an assertion that the text is shown.
     */
    private static TextView textView(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no text " + text);
    }

    @Test
    public void openVoteTakesAVoteStoresItAndShowsTheResult() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        VoteView view = voteView(activity);
        final List<String> voted = new ArrayList<>();
        view.setStateListener(new StateListener() {
            @Override
            public void onLikeClick(String id) {
            }

            @Override
            public void onVoteOptionClick(String optionId) {
                voted.add(optionId);
            }

            @Override
            public void onAction(String id) {
            }
        });
        view.bind(card("2099-01-01T00:00:00.000Z"));

        List<Button> buttons = find(view, Button.class);
        assertEquals(2, buttons.size());
        textView(view, "Left foot");
        textView(view, "Header");

        buttons.get(1).performClick();
        assertEquals(1, voted.size());
        assertEquals("o2", voted.get(0));
        // Button index 1 is option o2, and the stored value is that index, 1, not the option's id.
        assertEquals(1, activity.getSharedPreferences("channel-1", Context.MODE_PRIVATE).getInt("t1_vote", -1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(find(view, Button.class).isEmpty());
        // Only the voted option gets the highlight colour; the other option keeps the plain one.
        assertEquals(Color.parseColor("#FCEE21"), textView(view, "Header").getCurrentTextColor());
        assertEquals(Color.parseColor("#EAEAEA"), textView(view, "Left foot").getCurrentTextColor());
    }

    @Test
    public void closedVoteShowsResultsWithoutButtonsOrHighlight() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A vote for index 1 is stored before the view exists, yet the closed vote below still
        // shows Header in the plain colour.
        activity.getSharedPreferences("channel-1", Context.MODE_PRIVATE).edit().putInt("t1_vote", 1).apply();
        VoteView view = voteView(activity);
        view.bind(card("2001-01-01T00:00:00.000Z"));

        assertTrue(find(view, Button.class).isEmpty());
        assertEquals(Color.parseColor("#EAEAEA"), textView(view, "Header").getCurrentTextColor());
        assertEquals(View.VISIBLE, textView(view, "Goal of the match").getVisibility());
    }

    @Test
    @Config(qualifiers = "de")
    public void resultsShowWhereTheDecimalSeparatorIsAComma() {
        VoteView view = voteView(Robolectric.setupActivity(Activity.class));
        view.bind(card("2001-01-01T00:00:00.000Z"));
        assertEquals(View.VISIBLE, textView(view, "Header").getVisibility());
    }
}
