package com.li.mall.community;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.fragment.SpecialOfferFragment;
import com.li.mall.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sale page, hosted in a plain activity (nothing in the app hosts it), lists the
 * limited-time offers the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialOfferTest {

    @Test
    public void showsTheLimitedTimeOffers() throws Exception {
        StubServer s = StubServer.start().useAsProxy();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment synchronously, so its view, list_limit included,
            // exists when findViewById runs.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SpecialOfferFragment()).commitNow();
            ListView list = (ListView) activity.findViewById(R.id.list_limit);
            // Rows appear only after the server's answer is delivered on the main looper, so
            // waitFor idles it until an offer row is found, failing after 10 s.
            Community.waitFor("the offers", () -> row(list) != null);
            assertEquals("球袜限时特价", ((TextView) row(list).findViewById(R.id.tev_title)).getText().toString());
            assertEquals("19.9", ((TextView) row(list).findViewById(R.id.tev_price)).getText().toString());
        } finally {
            com.li.mall.host.TestEnd.cleanUp();
            s.stop();
        }
    }

    /** The first offer row shown (the list's header and footer hold no title). */
    private static View row(ListView list) {
        // getChildAt walks the views the ListView has laid out, not its adapter, so an offer
        // counts only once its row is on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tev_title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
