package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.li.mall.activity.OrderCommentActivity;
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
}
