package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.li.mall.activity.MineRefundsActivity;
import com.li.mall.activity.OrderCommentActivity;
import com.li.mall.gallery.GalleryActivity;
import me.maxwin.view.XListView;
import com.li.mall.bean.LmOrder;
import com.li.mall.server.ServerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * J11 my orders and order detail, J12 reviewing a received order, J13 returns and refunds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest extends ShopTestSupport {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    /** An order of product 1 that the user has paid for, received and may now review. */
    private LmOrder receivedOrder() {
        signIn();
        addAddress("张三");
        LmOrder order = order(1, 2);
        server.shop().orders.paid(order.getId());
        server.shop().orders.shipped(order.getId());
        AtomicReference<Object> answer = new AtomicReference<>();
        reply(ServerUtils.orderReceived(order.getId(), answer::set, answer::set), answer);
        return order;
    }

    @Test
    public void reviewOfAReceivedOrderIsStoredAndTheOrderIsReviewed() {
        LmOrder order = receivedOrder();
        ActivityController<OrderCommentActivity> controller = Robolectric.buildActivity(OrderCommentActivity.class,
                new Intent().putExtra("orderId", order.getId())).setup();
        OrderCommentActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getChildCount() == 1);

        View row = list.getChildAt(0);
        ((RatingBar) row.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) row.findViewById(R.id.et_comment)).setText("很合脚");
        activity.findViewById(R.id.txt_action).performClick();
        await(activity::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> comment = server.shop().orders.comments().get(0);
        assertEquals("很合脚", comment.get("comment"));
        assertEquals(4.0, ((Number) comment.get("score")).doubleValue(), 0);
        assertEquals(4, server.shop().orders.orders().get(0).get("status"));
    }

    @Test
    public void myRefundsListTheReturnedItemAndAReturnNeedsAPaidOrder() {
        signIn();
        addAddress("张三");
        LmOrder order = order(1, 1);
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("orderid", order.getId());
        params.put("orderitems", "[{\"orderitemid\":" + order.getOrderItems().get(0).getId() + ",\"quantity\":1}]");
        params.put("reason", "错拍/多拍/不想要了");
        AtomicReference<Object> answer = new AtomicReference<>();
        Object refused = reply(ServerUtils.postReturn(params, answer::set, answer::set), answer);
        assertEquals("订单未支付，不能退货", ((com.li.mall.server.MyVolleyError) refused).getMessage());

        server.shop().orders.paid(order.getId());
        AtomicReference<Object> returned = new AtomicReference<>();
        reply(ServerUtils.postReturn(params, returned::set, returned::set), returned);
        assertEquals(6, server.shop().orders.orders().get(0).get("status"));

        MineRefundsActivity refunds = Robolectric.buildActivity(MineRefundsActivity.class).setup().get();
        XListView list = refunds.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);

        // the photo picker the return screens open
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("maxNum", 1)).setup().get();
        assertTrue(gallery.findViewById(R.id.grid_gallery) != null);
    }
}
