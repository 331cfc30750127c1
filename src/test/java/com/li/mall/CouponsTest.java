/*
 * Checks receiving coupons in the coupon centre and the effect on the user's coupon list, using
 * Robolectric activities and the test server. The centre's list is nested: each outer row holds
 * its own inner list, and receiveButton digs through both to the first coupon's button. One test
 * receives a coupon, finds it among the usable coupons, then sees a second receive refused.
 * Another binds the centre's item adapter alone on a coupon parsed from JSON, and the last checks
 * that a signed-out user is sent to log in.
 */
package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.li.mall.activity.CouponCentreActivity;
import com.li.mall.activity.LoginActivity;
import com.li.mall.activity.MineCouPonActivity;
import com.li.mall.adapter.CouponCentreItemAdapter;
import com.li.mall.bean.CouponThreeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Coupons: received in the coupon centre, listed among my coupons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponsTest extends ShopTestSupport {

    /**
     * Before every test the click gate is opened, so clicks made by the tests reach the screens.
     */
    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    /**
     * Counts only data rows: header and footer views are subtracted, and a list without an adapter
     * counts as 0.
     */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row view of position (after the headers) of a list. */
    private static View row(ListView list, int position) {
        // Builds a detached view for the data row at position, offset past the headers; it is not
        // the view on screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    /** The coupon centre's first coupon's receive button. */
    private static View receiveButton(CouponCentreActivity centre) {
        ListView categories = centre.findViewById(R.id.xlistview);
        // The outer list fills only after loading, so a row must exist before it is read.
        waitFor(() -> rows(categories) > 0);
        // The outer row holds its own list with the same id; searching from the row view finds
        // that inner list, not the outer one.
        ListView coupons = row(categories, 0).findViewById(R.id.xlistview);
        return row(coupons, 0).findViewById(R.id.get_coupon);
    }

    @Test
    public void aCouponReceivedInTheCentreIsAmongMyUsableCoupons() {
        signIn();
        CouponCentreActivity centre = Robolectric.buildActivity(CouponCentreActivity.class).setup().get();
        receiveButton(centre).performClick();
        // Right after the click the receive label is still shown; the row changes only when it is
        // bound again.
        assertTrue(find(centre.getWindow().getDecorView(), "立即领取").isShown());
        waitFor(() -> "领券成功".equals(ShadowToast.getTextOfLatestToast()));
        // Receiving a coupon sets RESULT_OK on the centre.
        assertEquals(Activity.RESULT_OK, shadowOf(centre).getResultCode());
        // bound again (scrolled back), the row shows it received
        ListView categories = centre.findViewById(R.id.xlistview);
        // The id here is getCoupon, not the get_coupon button; a freshly bound row shows it GONE
        // once the coupon is received.
        assertEquals(View.GONE, row((ListView) row(categories, 0).findViewById(R.id.xlistview), 0).findViewById(R.id.getCoupon).getVisibility());

        MineCouPonActivity mine = Robolectric.buildActivity(MineCouPonActivity.class).setup().get();
        ListView usable = null;
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            // The usable tab is the fragment whose arguments hold couponType 1; fragments without
            // arguments are skipped, and if several match the last one wins.
            if (fragment.getArguments() != null && fragment.getArguments().getInt("couponType") == 1) {
                usable = fragment.getView().findViewById(R.id.list_coupon);
            }
        }
        // Copied into a variable assigned once, because the lambda below cannot capture usable,
        // which the loop reassigns.
        ListView list = usable;
        waitFor(() -> rows(list) == 1);
        // The row's texts must include the received coupon's description.
        assertTrue(texts(row(list, 0)).contains("满300减30"));

        // the centre shows it taken, and a second time the server refuses it
        CouponCentreActivity again = Robolectric.buildActivity(CouponCentreActivity.class).setup().get();
        // A freshly opened centre loads the coupon state again from the server.
        receiveButton(again).performClick();
        // The label's grandparent is the coupon's row; in it the hiding view shows and the button
        // is hidden, and the click still ends in the failure toast.
        View taken = (View) find(again.getWindow().getDecorView(), "立即领取").getParent().getParent();
        assertTrue(taken.findViewById(R.id.view_hide).isShown() && !taken.findViewById(R.id.get_coupon).isShown());
        waitFor(() -> "领券失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCouponWithNoCategoryNameIsListed() {
        // A bare Activity is enough as a context, since the adapter is exercised on its own.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<CouponThreeList> coupons = new ArrayList<>();
        // The JSON holds only id, desc and isReceive and no category name, so the row must still
        // bind with that field absent.
        coupons.add(new Gson().fromJson("{\"id\":\"13\",\"desc\":\"满100减10\",\"isReceive\":\"0\"}", CouponThreeList.class));
        // getView with a null convertView inflates and binds a new row; a failure on the missing
        // field would throw here.
        View row = new CouponCentreItemAdapter(host, coupons).getView(0, null, new ListView(host));
        assertTrue(texts(row).contains("满100减10"));
    }

    @Test
    public void aCouponNeedsASignedInUser() {
        // No signIn here, so the user is signed out when the receive button is clicked.
        CouponCentreActivity centre = Robolectric.buildActivity(CouponCentreActivity.class).setup().get();
        receiveButton(centre).performClick();
        assertEquals("请先登录再操作", ShadowToast.getTextOfLatestToast());
        // Besides the login prompt toast, the centre starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }
}
