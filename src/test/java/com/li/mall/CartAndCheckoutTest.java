package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.li.mall.activity.OrderDetailsActivity;
import com.li.mall.activity.OrderSettlementActivity;
import com.li.mall.activity.ShoppingCartActivity;
import com.li.mall.bean.LmShoppingCart;
import com.li.mall.hx.pay.PaymentProxyActivity;
import com.li.mall.view.XSlideAndDragListView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * J09 the shopping cart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartAndCheckoutTest extends ShopTestSupport {

    private ShoppingCartActivity openCart() {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        XSlideAndDragListView list = cart.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return cart;
    }

    @Test
    public void cartShowsWhatWasAddedAndChecksOutTheChosenLines() {
        signIn();
        addToCart(1, 2);
        ShoppingCartActivity cart = openCart();
        assertTrue(texts(cart).contains("疾速足球鞋"));

        cart.findViewById(R.id.txt_check).performClick();
        assertEquals("您还没用选择宝贝哦！", ShadowToast.getTextOfLatestToast());

        cart.findViewById(R.id.txt_all_choose).performClick();
        cart.findViewById(R.id.txt_check).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderSettlementActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<LmShoppingCart> chosen = next.getParcelableArrayListExtra("choose");
        assertEquals(1, chosen.size());
        assertEquals(2, chosen.get(0).getQuantity());
        assertEquals(chosen.get(0).getId(), (int) next.getIntegerArrayListExtra("list").get(0));
        assertEquals(1198.0, next.getDoubleExtra("price", 0), 0.001);
    }

}
