/*
 * Drives a VoteView used as a sliding card panel through one show and hide cycle, recording the
 * listener callbacks in order. Giving it a screen height shows it, and a tap on the panel's
 * content keeps it open. A tap on the root outside the panel closes it once the main looper has
 * run the delay. After the cloud window closes, slideIn no longer brings it back.
 */
package cn.com.zalrivik.venvy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardPanelTest {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    @Test
    public void cardSlidesInAndATapBesideThePanelClosesIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> events = new ArrayList<>();
        VoteView card = new VoteView(activity);
        card.setShowListener(new ShowListener() {
            @Override
            public void onShow() {
                events.add("show");
            }
        });
        card.setHideListener(new HideListener() {
            @Override
            public void onHide() {
                events.add("hide");
            }
        });
        // Setting the screen height is all it takes here for the card to report showing and to
        // fire the show listener once.
        card.setScreenHeight(375f);
        assertTrue(card.isShowing());
        assertEquals(View.VISIBLE, card.rootLayout.getVisibility());

        // A tap on the panel itself keeps it open.
        ((View) card.cardContentLayout.getParent().getParent()).performClick();
        assertTrue(card.isShowing());

        card.rootLayout.performClick();
        // The hide is not immediate: the main looper is advanced 500 ms before isShowing turns
        // false and the hide listener fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(card.isShowing());
        assertEquals(View.INVISIBLE, card.rootLayout.getVisibility());
        assertEquals("[show, hide]", events.toString());

        // Once the cloud window is closed the card no longer slides in.
        card.onCloseCloudWindow();
        card.slideIn();
        assertFalse(card.isShowing());
    }
}
