/*
 * Runs the shop's cart, settlement and payment screens against the test server from
 * ShopTestSupport, first signing in and filling the cart or address book through it. Each test
 * drives a screen, reads the Intent that screen starts from its shadow, and builds the next
 * activity from that Intent. In this way the path from cart to settlement to payment proxy to
 * order details is followed step by step. Server state is checked directly through server.shop(),
 * and asynchronous answers are awaited with waitFor before asserting.
 */
package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.activity.MainActivity;
import com.li.mall.activity.MineAddAddressActivity;
import com.li.mall.activity.OrderDetailsActivity;
import com.li.mall.activity.OrderSettlementActivity;
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.activity.ProductSettlementActivity;
import com.li.mall.activity.ShoppingCartActivity;
import com.li.mall.adapter.SettlementProductAdapter;
import com.li.mall.bean.LmShoppingCart;
import com.li.mall.hx.pay.PaymentProxyActivity;
import com.li.mall.view.XSlideAndDragListView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shopping cart, settling an order and paying.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartAndCheckoutTest extends ShopTestSupport {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    /**
     * Opens the cart and waits until its list holds at least one row beyond headers and footers,
     * that is, until the cart lines have arrived from the server.
     */
    private ShoppingCartActivity openCart() {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        XSlideAndDragListView list = cart.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return cart;
    }

    @Test
    public void cartShowsWhatWasAddedAndChecksOutTheChosenLines() {
        signIn();
        // Two of product 1; at the unit price of 599 seen in the buy-now test, the chosen total is
        // 2 × 599 = 1198.
        addToCart(1, 2);
        ShoppingCartActivity cart = openCart();
        assertTrue(texts(cart).contains("疾速足球鞋"));

        // With no line chosen, checking out only shows a toast, and the action button opens no
        // dialog.
        cart.findViewById(R.id.txt_check).performClick();
        assertEquals("您还没用选择宝贝哦！", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.txt_action).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // Choosing all lines first lets checkout start OrderSettlementActivity with the chosen
        // lines, their ids and the total in extras.
        cart.findViewById(R.id.txt_all_choose).performClick();
        cart.findViewById(R.id.txt_check).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderSettlementActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<LmShoppingCart> chosen = next.getParcelableArrayListExtra("choose");
        assertEquals(1, chosen.size());
        assertEquals(2, chosen.get(0).getQuantity());
        // The id in the list extra matches the chosen line's own id.
        assertEquals(chosen.get(0).getId(), (int) next.getIntegerArrayListExtra("list").get(0));
        assertEquals(1198.0, next.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void theCartTabTotalsItsLinesAfterTheCartScreenCloses() {
        signIn();
        addToCart(1, 2);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Opens the cart tab inside MainActivity and waits for its server answers before the
        // separate cart screen runs.
        main.get().findViewById(R.id.rb_shopping_car).performClick();
        waitForAnswers();
        main.pause();
        // A full cart screen lifecycle runs while MainActivity is paused; on resume the tab must
        // load its lines again, so that selecting all totals 1198.0.
        Robolectric.buildActivity(ShoppingCartActivity.class).setup().pause().stop().destroy();
        main.resume();
        waitForAnswers();
        main.get().findViewById(R.id.txt_all_choose).performClick();
        assertEquals("￥ 1198.0", ((TextView) main.get().findViewById(R.id.txt_price)).getText().toString());
    }

    @Test
    public void settlingMakesTheOrderFromTheCartAndAnUnpaidChargeLeavesItToPay() {
        signIn();
        addAddress("张三");
        addToCart(1, 2);
        ShoppingCartActivity cart = openCart();
        cart.findViewById(R.id.txt_all_choose).performClick();
        cart.findViewById(R.id.txt_check).performClick();
        Intent settle = shadowOf(cart).getNextStartedActivity();
        shadowOf(cart).getNextStartedActivityForResult(); // the same start, also listed among those for a result

        OrderSettlementActivity settlement = Robolectric.buildActivity(OrderSettlementActivity.class, settle).setup().get();
        waitFor(() -> texts(settlement).contains("张三"));
        waitFor(() -> texts(settlement).contains("￥ 1208.0")); // the goods and the default delivery's 10
        assertFalse("a line without gifts shows no gift arrow", settlement.findViewById(R.id.img_right).isShown());
        // Confirming sends the order to the server; the payment proxy being started for a result
        // shows that the reply has come back.
        settlement.findViewById(R.id.txt_check).performClick();
        ShadowActivity shadow = shadowOf(settlement);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);

        List<Map<String, Object>> orders = server.shop().orders.orders();
        assertEquals(1, orders.size());
        // The new order has status 0, and the cart on the server is empty afterwards.
        assertEquals(0, orders.get(0).get("status"));
        assertEquals(1198.0, (Double) orders.get(0).get("payAmount"), 0.001); // the list adds expressFee to it
        assertEquals(0, countCart());

        // the payment proxy hands the charge to the payment SDK, whose answer goes back unchanged
        ShadowActivity.IntentForResult toProxy = shadow.getNextStartedActivityForResult();
        assertEquals(PaymentProxyActivity.class.getName(), toProxy.intent.getComponent().getClassName());
        PaymentProxyActivity proxy = Robolectric.buildActivity(PaymentProxyActivity.class, toProxy.intent).setup().get();
        ShadowActivity.IntentForResult toSdk = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), toSdk.intent.getComponent().getClassName());
        // The charge amount is in hundredths: 1208.0, goods plus delivery, times 100 gives 120800.
        assertTrue(toSdk.intent.getStringExtra(PaymentProxyActivity.EXTRA_CHARGE).contains("\"amount\":120800"));
        Activity sdk = Robolectric.buildActivity(PaymentActivity.class, toSdk.intent).setup().get();
        // The SDK activity's result code and Intent are handed back to the proxy as if it had
        // returned, and the proxy must then be finishing.
        shadowOf(proxy).receiveResult(toSdk.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertTrue(proxy.isFinishing());
        // The proxy's own result is passed on to the settlement the same way, and the settlement
        // then opens the order details.
        shadow.receiveResult(toProxy.intent, shadowOf(proxy).getResultCode(), shadowOf(proxy).getResultIntent());

        Intent details = shadow.getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the server's id for the new order.
        assertEquals(orders.get(0).get("id"), details.getIntExtra("orderId", -1));
        assertFalse("a cancelled payment is no failure", details.hasExtra("payStatus"));
        assertTrue(settlement.isFinishing());
        // The order's status is still 0 after the payment round trip.
        assertEquals(0, server.shop().orders.orders().get(0).get("status"));
    }

    @Test
    public void settlementShowsTheServersReasonWhenNoOrderIsMade() {
        signIn();
        addAddress("张三");
        addToCart(1, 1);
        ShoppingCartActivity cart = openCart();
        cart.findViewById(R.id.txt_all_choose).performClick();
        cart.findViewById(R.id.txt_check).performClick();
        Intent settle = shadowOf(cart).getNextStartedActivity();
        shadowOf(cart).getNextStartedActivityForResult(); // the same start, also listed among those for a result
        OrderSettlementActivity settlement = Robolectric.buildActivity(OrderSettlementActivity.class, settle).setup().get();
        waitFor(() -> texts(settlement).contains("张三"));

        // the line leaves the cart elsewhere (another phone) before the user confirms
        java.util.concurrent.atomic.AtomicReference<Object> answer = new java.util.concurrent.atomic.AtomicReference<>();
        // Deletes the settled line through the server directly; send receives the reference that
        // both the success and failure callbacks write into.
        send(com.li.mall.server.ServerUtils.deleteNShoppingCart(String.valueOf(settle.getIntegerArrayListExtra("list").get(0)), answer::set, answer::set), answer);
        settlement.findViewById(R.id.txt_check).performClick();
        // The failure arrives asynchronously, so the test waits for any toast before checking that
        // its text is the server's reason.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("购物车商品不存在", ShadowToast.getTextOfLatestToast());
        // No payment step starts and no order is stored.
        assertNull(shadowOf(settlement).getNextStartedActivityForResult());
        assertTrue(server.shop().orders.orders().isEmpty());
    }

    @Test
    public void aCouponOfNineAndAHalfComesOffTheSettlementTotal() {
        signIn();
        addAddress("张三");
        addToCart(1, 2);
        Map<String, Object> coupon = new java.util.HashMap<>();
        coupon.put("id", "31");
        coupon.put("discountPrice", "9.5");
        // Overrides the server's answer to order/getOrderCartAdditional with one coupon whose id
        // and discount are strings, 31 and 9.5.
        server.shop().on("order", "getOrderCartAdditional", call -> java.util.Collections.singletonMap("coupons", java.util.Collections.singletonList(coupon)));
        ShoppingCartActivity cart = openCart();
        cart.findViewById(R.id.txt_all_choose).performClick();
        cart.findViewById(R.id.txt_check).performClick();
        OrderSettlementActivity settlement = Robolectric.buildActivity(OrderSettlementActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(settlement).contains("￥ 1198.5")); // 1198 less the coupon's 9.5, and the delivery's 10
    }

    @Test
    public void aChosenGiftStaysWithItsLineWhenTheLinesAreBoundAgain() {
        signIn();
        addAddress("张三");
        addToCart(1, 1);
        addToCart(2, 1);
        addToCart(3, 1);
        // two gifts for the first product, one for the second, none for the third
        server.shop().on("order", "getOrderCartAdditional", call -> java.util.Collections.singletonMap("premiums", com.google.gson.JsonParser.parseString(
                "[{\"itemid\":1,\"premium\":[{\"id\":\"g1\",\"itemName\":\"球袜\"},{\"id\":\"g2\",\"itemName\":\"护腿板\"}]},"
                        + "{\"itemid\":2,\"premium\":[{\"id\":\"g3\",\"itemName\":\"鞋袋\"}]}]")));
        ShoppingCartActivity cart = openCart();
        cart.findViewById(R.id.txt_all_choose).performClick();
        cart.findViewById(R.id.txt_check).performClick();
        OrderSettlementActivity settlement = Robolectric.buildActivity(OrderSettlementActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(settlement).contains("球袜")); // the first gift, shown by default
        ListView lines = settlement.findViewById(R.id.list_product);
        // The ListView wraps the adapter in a HeaderViewListAdapter because it has a header or
        // footer, so the test unwraps it to reach SettlementProductAdapter.
        SettlementProductAdapter adapter = (SettlementProductAdapter) ((android.widget.HeaderViewListAdapter) lines.getAdapter()).getWrappedAdapter();
        View row = adapter.getView(line(adapter, "疾速足球鞋"), null, lines);
        row.findViewById(R.id.lay_gift).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ListView) picker.findViewById(R.id.select_list)).performItemClick(null, 1, 1);
        picker.findViewById(R.id.select_confirm).performClick();
        // Rebinding the same line into the same row must keep the picked gift, which the adapter
        // records per item id: 1 maps to g2.
        adapter.getView(line(adapter, "疾速足球鞋"), row, lines);
        assertEquals("护腿板", ((TextView) row.findViewById(R.id.txt_gift)).getText().toString());
        assertEquals("g2", adapter.getmSelectIds().get("1"));
        // the row bound to the line of one gift opens no picker, and to the line of none shows no gift
        adapter.getView(line(adapter, "轻羽足球鞋"), row, lines);
        row.findViewById(R.id.lay_gift).performClick();
        // Rebound to the second product, which has one gift, the row's gift tap shows no new
        // dialog, so the latest dialog is still the earlier picker.
        assertSame(picker, ShadowDialog.getLatestDialog());
        adapter.getView(line(adapter, "缓震跑步鞋"), row, lines);
        assertEquals(View.GONE, row.findViewById(R.id.lay_gift).getVisibility());
    }

    /**
     * Scans rows from 0 until one contains the name; the loop has no stop of its own, so the name
     * must be among the adapter's lines.
     */
    private static int line(SettlementProductAdapter lines, String name) {
        for (int i = 0; ; i++) {
            if (texts(lines.getView(i, null, null)).contains(name)) {
                return i;
            }
        }
    }

    /**
     * Reads the cart from the server and returns its line count.
     */
    private int countCart() {
        java.util.concurrent.atomic.AtomicReference<Object> answer = new java.util.concurrent.atomic.AtomicReference<>();
        return ((List<?>) send(com.li.mall.server.ServerUtils.getNShoppingCart(answer::set, answer::set), answer)).size();
    }

    @Test
    public void buyingNowSettlesTheChosenSizeAsAnOrderOfItsOwn() {
        signIn();
        addAddress("张三");
        ProductInfoActivity product = Robolectric.buildActivity(ProductInfoActivity.class,
                new Intent().putExtra("productId", 1)).setup().get();
        waitFor(() -> "疾速足球鞋".equals(((TextView) product.findViewById(R.id.txt_name)).getText().toString()));
        product.findViewById(R.id.txt_purchase).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        // Buying before a size is picked only shows a toast.
        units.findViewById(R.id.txt_purchase).performClick();
        assertEquals("请选择商品属性！", ShadowToast.getTextOfLatestToast());
        ListView rows = units.findViewById(R.id.unit_list);
        // The first row after the list headers holds the sizes; the view with text 42 is tapped.
        find(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), "42").performClick();
        units.findViewById(R.id.txt_purchase).performClick();
        Intent settle = shadowOf(product).getNextStartedActivity();
        assertEquals(ProductSettlementActivity.class.getName(), settle.getComponent().getClassName());
        shadowOf(product).getNextStartedActivityForResult(); // the same start, also listed among those for a result

        ProductSettlementActivity settlement = Robolectric.buildActivity(ProductSettlementActivity.class, settle).setup().get();
        waitFor(() -> texts(settlement).contains("张三"));
        // The chosen size is shown in quotes, followed by a space.
        assertTrue(texts(settlement).contains("“42” "));
        // 599 for one pair plus the 10 delivery fee gives 609.0.
        waitFor(() -> texts(settlement).contains("￥ 609.0"));
        settlement.findViewById(R.id.txt_check).performClick();
        waitFor(() -> shadowOf(settlement).peekNextStartedActivityForResult() != null);
        assertEquals(PaymentProxyActivity.class.getName(),
                shadowOf(settlement).getNextStartedActivityForResult().intent.getComponent().getClassName());
        List<Map<String, Object>> orders = server.shop().orders.orders();
        assertEquals(1, orders.size());
        // payAmount holds the goods only, 599, without the 10 for delivery.
        assertEquals(599.0, (Double) orders.get(0).get("payAmount"), 0.001);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", (Integer) orders.get(0).get("id"))).setup().get();
        // The order details show the delivery line and the size of the ordered item.
        waitFor(() -> texts(details).contains("普通快递10.0元") && texts(details).contains("尺码：42 "));
    }

    @Test
    public void buyingNowWithNoAddressYetTotalsTheGoodsOnceTheFirstAddressIsAdded() {
        signIn();
        ProductInfoActivity product = Robolectric.buildActivity(ProductInfoActivity.class,
                new Intent().putExtra("productId", 1)).setup().get();
        waitFor(() -> "疾速足球鞋".equals(((TextView) product.findViewById(R.id.txt_name)).getText().toString()));
        product.findViewById(R.id.txt_purchase).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        ListView rows = units.findViewById(R.id.unit_list);
        find(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), "42").performClick();
        units.findViewById(R.id.txt_purchase).performClick();
        Intent settle = shadowOf(product).getNextStartedActivity();
        shadowOf(product).getNextStartedActivityForResult(); // the same start, also listed among those for a result

        ProductSettlementActivity settlement = Robolectric.buildActivity(ProductSettlementActivity.class, settle).setup().get();
        // With no address on the server, settlement starts the add-address screen for a result by
        // itself.
        waitFor(() -> shadowOf(settlement).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toAdd = shadowOf(settlement).getNextStartedActivityForResult();
        assertEquals(MineAddAddressActivity.class.getName(), toAdd.intent.getComponent().getClassName());
        addAddress("张三"); // as the add-address page saves it
        // RESULT_OK, delivered once the server holds an address, makes settlement load that
        // address and total the goods: 599 plus 10.
        shadowOf(settlement).receiveResult(toAdd.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> texts(settlement).contains("张三"));
        waitFor(() -> texts(settlement).contains("￥ 609.0"));
    }
}
