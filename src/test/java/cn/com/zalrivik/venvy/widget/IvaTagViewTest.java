/*
 * Builds IvaTagView instances from tag JSON with different style names and card types. It checks
 * which child widget each one creates and what a tap reports. Every tap goes through the shared
 * callback, which appends cardId/tagId/source/type/index to clicks, so the final assertion checks
 * all the taps and their order at once.
 */
package cn.com.zalrivik.venvy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.tag.TagInfo;
import cn.com.zalrivik.venvy.view.PulseBubbleView;
import cn.com.zalrivik.venvy.view.TipBubbleView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IvaTagViewTest {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }
    /**
     * Shared by all the tags built in the test; only the tapped tags add entries.
     */
    private final List<String> clicks = new ArrayList<>();
    private final IvaCallback callback = new IvaCallback() {
        @Override
        public void onTagClick(View tagView, CardData card, String cardId, String tagId, String detail,
                               String source, int type, int index) {
            clicks.add(cardId + "/" + tagId + "/" + source + "/" + type + "/" + index);
        }
    };

    /**
     * Makes a tag with id tag7 on card card3; extra is spliced in just before the card object, so
     * a non-empty extra must start with a comma.
     */
    private static TagInfo tag(String styleName, int tipStyle, int cardType, String extra) {
        return new Gson().fromJson("{\"id\":\"tag7\",\"title\":\"Boots\",\"bgColor\":\"#80FF0000\","
                + "\"styleName\":\"" + styleName + "\",\"tipStyle\":" + tipStyle + ",\"icon\":{\"url\":\"\"}" + extra
                + ",\"card\":{\"id\":\"card3\",\"type\":" + cardType + "}}", TagInfo.class);
    }

    private void tap(View view) {
        // Taps closer than 500 ms to the previous one are dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void tagShowsTheWidgetOfItsStyleAndReportsTaps() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        // iva-tip-breathe gives a rollover IvaBreathView and no tip view; its tap is reported with
        // an empty source and index -1.
        IvaTagView breathe = new IvaTagView(activity, tag("iva-tip-breathe", 0, 1, ""), callback, 1280, 720);
        assertTrue(breathe.getRolloverTipView() instanceof IvaBreathView);
        assertNull(breathe.getTipView());
        tap(breathe.getRolloverTipView());

        IvaTagView plain = new IvaTagView(activity, tag("iva-tip-rollover", 2, 101, ""), callback, 1280, 720);
        assertTrue(plain.getPlainTipView() != null);
        tap(plain.getPlainTipView());

        IvaTagView sound = new IvaTagView(activity, tag("iva-tip-sound", 0, 2, ""), callback, 1280, 720);
        // The sound and wave styles pick display types 1 and 2, each with its own bubble view;
        // neither is tapped, so neither adds to clicks.
        assertEquals(1, sound.getDisplayType());
        assertTrue(sound.getTipView() instanceof TipBubbleView);

        IvaTagView wave = new IvaTagView(activity, tag("iva-tip-wave", 0, 8, ""), callback, 1280, 720);
        assertEquals(2, wave.getDisplayType());
        assertTrue(wave.getTipView() instanceof PulseBubbleView);

        // With an empty style name and card type 4, the picture view's tap reports the
        // selectedIndex, 2, and a null source.
        IvaTagView collect = new IvaTagView(activity, tag("", 0, 4, ",\"selectedIndex\":\"2\""), callback, 1280, 720);
        tap(collect.getPictureView());

        assertEquals("[card3/tag7//1/-1, card3/tag7//101/-1, card3/tag7/null/4/2]", clicks.toString());
    }
}
