/*
 * Walks orders through the client screens and checks each step in the test server's store:
 * reviewing a received order, returns and refunds, confirming receipt, paying, cancelling and
 * picking up at a shop. Orders are created with base-class helpers or ServerUtils and moved
 * forward directly with the server's paid and shipped calls. User actions go through Robolectric
 * activities, each built from the intent the previous screen started. Checks read
 * server.shop().orders, whose status values are compared as plain numbers, and read toasts and
 * dialogs through Robolectric shadows; ordersTab and clickInLatestDialog find a tab's list and a
 * dialog button.
 */
package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.li.mall.activity.MineRefundsActivity;
import com.li.mall.activity.MineOrdersActivity;
import com.li.mall.activity.OrderDetailsActivity;
import com.li.mall.activity.ReturnListActivity;
import com.li.mall.activity.ReturnSelectActivity;
import com.li.mall.activity.ReturnProductActivity;
import com.li.mall.activity.ReturnRequestActivity;
import com.li.mall.activity.ReturnTypeActivity;
import com.li.mall.bean.OrderReturnSelect;
import com.li.mall.hx.refund.ActivityOnlyRefund;
import com.li.mall.hx.refund.ActivityRefundDetail;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;
import com.li.mall.activity.OrderCommentActivity;
import com.li.mall.activity.ProductCommentActivity;
import com.li.mall.activity.ProductInfoActivity;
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
 * My orders and order detail, reviewing a received order, returns and refunds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest extends ShopTestSupport {

    /**
     * Runs before each test, so the click gate is open for every performClick below.
     */
    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    /** An order of product 1 that the user has paid for, received and may now review. */
    private LmOrder receivedOrder() {
        signIn();
        addAddress("张三");
        LmOrder order = order(1, 2);
        // Paid and shipped are set directly in the server's store; only the receipt goes through
        // ServerUtils, as the app sends it.
        server.shop().orders.paid(order.getId());
        server.shop().orders.shipped(order.getId());
        AtomicReference<Object> answer = new AtomicReference<>();
        // The answer is awaited, so the order is already received when the caller opens any
        // screen.
        send(ServerUtils.orderReceived(order.getId(), answer::set, answer::set), answer);
        return order;
    }

    @Test
    public void reviewOfAReceivedOrderIsStoredAndTheOrderIsReviewed() {
        LmOrder order = receivedOrder();
        // The review screen is opened for this order through its orderId extra.
        ActivityController<OrderCommentActivity> controller = Robolectric.buildActivity(OrderCommentActivity.class,
                new Intent().putExtra("orderId", order.getId())).setup();
        OrderCommentActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listView);
        // getChildCount counts rows laid out on screen, not adapter items, so this waits for the
        // adapter and for its single row to be laid out before that row's views are edited.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);

        // getChildAt gives the row on screen, so the rating and text set here are the ones the
        // screen reads on submit; a view from getView would be detached.
        View row = list.getChildAt(0);
        ((RatingBar) row.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) row.findViewById(R.id.et_comment)).setText("很合脚");
        activity.findViewById(R.id.txt_action).performClick();
        waitFor(activity::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> comment = server.shop().orders.comments().get(0);
        assertEquals("很合脚", comment.get("comment"));
        // Read through Number so the check holds whatever numeric type the store keeps; 4 stars
        // compare as 4.0 with no tolerance.
        assertEquals(4.0, ((Number) comment.get("score")).doubleValue(), 0);
        // After the review the order's stored status is 4.
        assertEquals(4, server.shop().orders.orders().get(0).get("status"));

        ProductInfoActivity product = Robolectric.buildActivity(ProductInfoActivity.class, new Intent().putExtra("productId", 1)).setup().get();
        // The product page's comment count must include the new review, for 3 in all.
        waitFor(() -> "评论数：3".equals(((android.widget.TextView) product.findViewById(R.id.tev_commentnum)).getText().toString()));
        product.findViewById(R.id.tev_all_comment).performClick();
        // The all-comments click starts the comment list; that started intent builds the next
        // screen.
        ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(comments).contains("很合脚"));
    }

    @Test
    public void myRefundsListTheReturnedItemAndAReturnNeedsAPaidOrder() {
        signIn();
        addAddress("张三");
        LmOrder order = order(1, 1);
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("orderid", order.getId());
        // orderitems is a JSON array string holding the first item's id with quantity 1.
        params.put("orderitems", "[{\"orderitemid\":" + order.getOrderItems().get(0).getId() + ",\"quantity\":1}]");
        params.put("reason", "错拍/多拍/不想要了");
        AtomicReference<Object> answer = new AtomicReference<>();
        // The error listener stores into the same reference, so send returns the MyVolleyError,
        // whose message is the server's refusal for an unpaid order.
        Object refused = send(ServerUtils.postReturn(params, answer::set, answer::set), answer);
        assertEquals("订单未支付，不能退货", ((com.li.mall.server.MyVolleyError) refused).getMessage());

        server.shop().orders.paid(order.getId());
        // A fresh reference, so the earlier error cannot be read back as this answer.
        AtomicReference<Object> returned = new AtomicReference<>();
        send(ServerUtils.postReturn(params, returned::set, returned::set), returned);
        // The accepted return sets the stored status to 6.
        assertEquals(6, server.shop().orders.orders().get(0).get("status"));

        MineRefundsActivity refunds = Robolectric.buildActivity(MineRefundsActivity.class).setup().get();
        XListView list = refunds.findViewById(R.id.listView);
        // Data rows only, headers and footers subtracted: exactly the one returned item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);

        // the photo picker the return screens open
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("maxNum", 1)).setup().get();
        // The gallery only has to start with maxNum 1 and show its grid.
        assertTrue(gallery.findViewById(R.id.grid_gallery) != null);
    }

    /** The order list of one tab of my orders. */
    private static XListView ordersTab(MineOrdersActivity activity, int status) {
        // Each tab fragment carries its status in its arguments; the first match's list is
        // returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("status") == status) {
                return fragment.getView().findViewById(R.id.listView);
            }
        }
        // A missing tab fails the test with its number instead of a null pointer later.
        throw new AssertionError("no tab " + status);
    }

    /** Clicks the view of the latest dialog that shows text. */
    private static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // find searches the dialog's decor view for the view showing the text; the latest dialog
        // is the one the last click opened.
        View button = find(dialog.getWindow().getDecorView(), text);
        button.performClick();
    }

    @Test
    public void myOrdersListsTheOrdersOfATabAndTheDetailConfirmsReceipt() {
        signIn();
        addAddress("张三");
        // The unpaid order is created first and the shipped one second, so only the second belongs
        // in tab 3.
        LmOrder unpaid = order(2, 1);
        LmOrder shipped = order(1, 1);
        server.shop().orders.paid(shipped.getId());
        server.shop().orders.shipped(shipped.getId());

        // Opens on tab 3; the tab 0 list loads as well and is checked below.
        MineOrdersActivity orders = Robolectric.buildActivity(MineOrdersActivity.class,
                new Intent().putExtra("status", 3)).setup().get();
        XListView toReceive = ordersTab(orders, 3);
        waitFor(() -> toReceive.getAdapter().getCount() > toReceive.getHeaderViewsCount() + toReceive.getFooterViewsCount());
        XListView all = ordersTab(orders, 0);
        // Tab 0 lists both orders: 2 data rows plus headers and footers.
        waitFor(() -> all.getAdapter().getCount() == 2 + all.getHeaderViewsCount() + all.getFooterViewsCount());
        assertEquals(1, toReceive.getAdapter().getCount() - toReceive.getHeaderViewsCount() - toReceive.getFooterViewsCount());
        View row = toReceive.getAdapter().getView(toReceive.getHeaderViewsCount(), null, toReceive);
        assertEquals("待收货", ((android.widget.TextView) row.findViewById(R.id.txt_status)).getText().toString());
        // The turn view starts the detail with the order's id, checked against the shipped order
        // below.
        row.findViewById(R.id.turn).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shipped.getId(), detail.getIntExtra("orderId", 0));

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
        // The third action button reads confirm receipt only after the detail has loaded.
        waitFor(() -> "确认收货".equals(((android.widget.TextView) details.findViewById(R.id.txt_operate3)).getText().toString()));
        details.findViewById(R.id.txt_operate3).performClick();
        // The button first opens a dialog; its button with the same text confirms.
        clickInLatestDialog("确认收货");
        waitFor(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Stored orders are read by index: the shipped one, created second, is now 3 while the
        // unpaid first one stays 0.
        assertEquals(3, server.shop().orders.orders().get(1).get("status"));
        assertEquals(0, server.shop().orders.orders().get(0).get("status"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheListWithTheChannelItLastTried() {
        signIn();
        addAddress("张三");
        LmOrder order = order(1, 1);
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("channel", "wx");
        AtomicReference<Object> answer = new AtomicReference<>();
        // A charge is requested with channel wx; the order stays in the to-pay tab, which is
        // opened next.
        send(ServerUtils.getNChargeApply(order.getId(), params, answer::set, answer::set), answer);

        MineOrdersActivity orders = Robolectric.buildActivity(MineOrdersActivity.class,
                new Intent().putExtra("status", 1)).setup().get();
        XListView toPay = ordersTab(orders, 1);
        waitFor(() -> toPay.getAdapter().getCount() > toPay.getHeaderViewsCount() + toPay.getFooterViewsCount());
        // The first data row's third action button opens the pay dialog.
        toPay.getAdapter().getView(toPay.getHeaderViewsCount(), null, toPay).findViewById(R.id.txt_operate3).performClick();
        android.widget.RadioGroup payWith = ShadowDialog.getLatestDialog().findViewById(R.id.rg_radio);
        // The dialog preselects rb_wxpay, matching the wx channel sent before.
        assertEquals("the dialog shows the channel that 去支付 sends", R.id.rb_wxpay, payWith.getCheckedRadioButtonId());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetail() {
        signIn();
        addAddress("张三");
        LmOrder order = order(1, 1);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", order.getId())).setup().get();
        // Once the unpaid order loads, the second action button reads cancel order.
        waitFor(() -> "取消订单".equals(((android.widget.TextView) details.findViewById(R.id.txt_operate2)).getText().toString()));
        details.findViewById(R.id.txt_operate2).performClick();
        // The cancel click asks first; the dialog's confirm button sends it.
        clickInLatestDialog("确认");
        waitFor(() -> "成功取消订单".equals(ShadowToast.getTextOfLatestToast()));
        // The cancelled order's stored status is 9.
        assertEquals(9, server.shop().orders.orders().get(0).get("status"));
    }

    @Test
    public void returnOfAPaidItemNeedsAGoodsStateAndReasonThenIsApplied() {
        signIn();
        addAddress("张三");
        LmOrder order = order(1, 1);
        server.shop().orders.paid(order.getId());

        // The select screen gets the order's items and id as extras.
        ReturnSelectActivity select = Robolectric.buildActivity(ReturnSelectActivity.class, new Intent()
                .putParcelableArrayListExtra("orderitems", order.getOrderItems()).putExtra("orderid", order.getId())).setup().get();
        ListView items = select.findViewById(R.id.list_returnselect);
        // This list's adapter position 0 is the first item, with no header offset; its choose view
        // marks it for return.
        View item = items.getAdapter().getView(0, null, items);
        item.findViewById(R.id.choose).performClick();
        select.findViewById(R.id.btn_confirm).performClick();
        // The next screen may start only after work done on confirm, so the start is peeked at
        // without consuming it, then taken.
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent toList = shadowOf(select).getNextStartedActivity();
        assertEquals(ReturnListActivity.class.getName(), toList.getComponent().getClassName());

        ReturnListActivity list = Robolectric.buildActivity(ReturnListActivity.class, toList).setup().get();
        // The refund-only entry starts ActivityOnlyRefund.
        list.findViewById(R.id.lay_only_refund).performClick();
        Intent toRefund = shadowOf(list).getNextStartedActivity();
        ActivityOnlyRefund refund = Robolectric.buildActivity(ActivityOnlyRefund.class, toRefund).setup().get();
        refund.findViewById(R.id.id_tv_submit).performClick();
        // Idling the main looper runs posted work such as toasts and dialogs before each check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请选择货物状态", ShadowToast.getTextOfLatestToast());
        refund.findViewById(R.id.lay_logistics).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming the goods-state dialog without changing it keeps its default choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        refund.findViewById(R.id.id_tv_submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the goods state set, the next missing field is the refund reason.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        refund.findViewById(R.id.lay_refund_reason).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        refund.findViewById(R.id.id_tv_submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Success is shown in a dialog, not a toast.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功！") != null);

        Map<String, Object> returned = server.shop().orders.orders().get(0);
        assertEquals(6, returned.get("status"));
        // In the stored order, the first item's orderItemRefund map holds refundType "1" as a
        // string after this refund-only path.
        assertEquals("1", ((Map<?, ?>) ((Map<?, ?>) ((java.util.List<?>) returned.get("orderItems")).get(0)).get("orderItemRefund")).get("refundType"));
    }

    @Test
    public void oneItemIsReturnedFromTheOrderDetailForAReasonAndListedInMyRefunds() {
        LmOrder order = receivedOrder();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", order.getId())).setup().get();
        View decor = details.getWindow().getDecorView();
        // The return button appears only after the detail has loaded the received order.
        waitFor(() -> find(decor, "退货") != null);
        find(decor, "退货").performClick();
        Intent toReturn = shadowOf(details).getNextStartedActivity();
        assertEquals(ReturnProductActivity.class.getName(), toReturn.getComponent().getClassName());

        ReturnProductActivity returning = Robolectric.buildActivity(ReturnProductActivity.class, toReturn).setup().get();
        // The return screen shows the item's product name.
        assertTrue(texts(returning).contains("疾速足球鞋"));
        View plus = returning.findViewById(R.id.txt_plus);
        plus.performClick();
        // One plus raises the count from 1 to 2; the next plus is refused with the limit toast, so
        // 2 is the most this order allows.
        assertEquals(2, ((com.li.mall.view.NumPickEditText) returning.findViewById(R.id.txt_num)).getNum());
        plus.performClick();
        assertEquals("数量超出限制~", ShadowToast.getTextOfLatestToast());
        returning.findViewById(R.id.txt_submit).performClick(); // no reason chosen yet
        assertEquals("请选择退货原因~", ShadowToast.getTextOfLatestToast());

        returning.findViewById(R.id.txt_reason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView reasonList = reasons.findViewById(R.id.listView);
        // The reason list fills after loading; three reasons are expected.
        waitFor(() -> reasonList.getAdapter().getCount() == 3);
        // Position 1 picks the second reason; this list is read with no header offset.
        shadowOf(reasonList).performItemClick(1);
        reasons.findViewById(R.id.txt_ok).performClick();
        returning.findViewById(R.id.txt_submit).performClick();
        waitFor(() -> "退货申请成功".equals(ShadowToast.getTextOfLatestToast()));
        MineRefundsActivity refunds = Robolectric.buildActivity(MineRefundsActivity.class).setup().get();
        // The refunds list shows the new entry under its return-after-shipping label once loaded.
        waitFor(() -> find(refunds.getWindow().getDecorView(), "退货(已发货)") != null);
        // The assert message is the screen's texts, so a failure shows what was there; the entry
        // must show count 2 and a refund number that is not null.
        assertTrue(texts(refunds).toString(), texts(refunds).contains("X 2") && !texts(refunds).contains("退款编号：null"));
        XListView refundList = refunds.findViewById(R.id.listView);
        // performItemClick positions include headers, so the header count is added to reach the
        // first entry.
        shadowOf(refundList).performItemClick(refundList.getHeaderViewsCount());
        ActivityRefundDetail detail = Robolectric.buildActivity(ActivityRefundDetail.class, shadowOf(refunds).getNextStartedActivity()).setup().get();
        // The refund detail must show a time starting with today's date in yyyy-MM-dd, the day the
        // request was made.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitFor(() -> texts(detail).stream().anyMatch(text -> text.startsWith(today)));
    }

    @Test
    public void aReturnOfGoodsSentBackNeedsTheCourierAndItsNumber() {
        signIn();
        addAddress("张三");
        LmOrder order = order(1, 1);
        server.shop().orders.paid(order.getId());
        server.shop().orders.shipped(order.getId());
        java.util.ArrayList<OrderReturnSelect> chosen = new java.util.ArrayList<>();
        chosen.add(new OrderReturnSelect(order.getOrderItems().get(0).getId(), 1, 599));
        // One bundle serves both screens; putExtras copies it into each intent, so changing state
        // later does not affect the screen already built.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("orderid", order.getId());
        bundle.putParcelableArrayList("orderitems", chosen);

        // an order not yet received is only refunded: the row to send goods back is hidden
        bundle.putInt("state", 1);
        ReturnTypeActivity notReceived = Robolectric.buildActivity(ReturnTypeActivity.class, new Intent().putExtras(bundle)).setup().get();
        // With state 1 the send-back row is GONE, leaving only the refund.
        assertEquals(View.GONE, notReceived.findViewById(R.id.lay_salereturn).getVisibility());

        // With state 3 the send-back row can be clicked and starts ReturnRequestActivity.
        bundle.putInt("state", 3);
        ReturnTypeActivity type = Robolectric.buildActivity(ReturnTypeActivity.class, new Intent().putExtras(bundle)).setup().get();
        type.findViewById(R.id.lay_salereturn).performClick();
        Intent toRequest = shadowOf(type).getNextStartedActivity();
        assertEquals(ReturnRequestActivity.class.getName(), toRequest.getComponent().getClassName());
        ReturnRequestActivity request = Robolectric.buildActivity(ReturnRequestActivity.class, toRequest).setup().get();
        // The request screen first shows a notice dialog, which is dismissed before the form is
        // used.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了") != null);
        clickInLatestDialog("我知道了");

        request.findViewById(R.id.tev_return_confirm).performClick();
        // Submitting without a courier is refused.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        request.findViewById(R.id.lay_company).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_confirm).performClick();
        // Confirming the courier dialog without changing it fills the company field with its
        // default choice.
        assertEquals("顺丰快递", ((android.widget.TextView) request.findViewById(R.id.tev_company_name)).getText().toString());
        request.findViewById(R.id.tev_return_confirm).performClick();
        // With a courier chosen, the missing tracking number is the next refusal.
        assertEquals("请填写物流编号", ShadowToast.getTextOfLatestToast());
        ((EditText) request.findViewById(R.id.edit_code)).setText("SF1001");
        request.findViewById(R.id.tev_return_confirm).performClick();
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功！") != null);
        // With courier and tracking number the return is submitted and the stored status becomes
        // 6.
        assertEquals(6, server.shop().orders.orders().get(0).get("status"));
    }

    @Test
    public void aPaidPickupOrderShowsItsCodeForTheShop() {
        signIn();
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("itemId", 3);
        params.put("quantity", 1);
        params.put("expressType", 2);
        params.put("expressId", 9999);
        params.put("userAddressId", "1");
        params.put("couponid", "");
        AtomicReference<Object> answer = new AtomicReference<>();
        // The order is created directly through createNOrder for item 3, quantity 1, expressType 2
        // and expressId 9999 with an empty couponid; the cast fails the test if an error comes
        // back.
        LmOrder order = (LmOrder) send(ServerUtils.createNOrder(params, answer::set, answer::set), answer);
        server.shop().orders.paid(order.getId());

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", order.getId())).setup().get();
        // The paid order's detail shows the shop pickup message once loaded.
        waitFor(() -> texts(details).contains("请到 体育中心店 出示二维码领取您的装备"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_scan).getVisibility());
        details.findViewById(R.id.ll_scan).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        // The click must show the QR code dialog.
        assertTrue(code instanceof com.li.mall.view.QRCodeDialog && code.isShowing());
        String shown = ((android.widget.TextView) code.findViewById(R.id.txt_qr_code)).getText().toString();
        // The code's text is a fixed prefix followed by the order's code; the same text is fed to
        // the scan below.
        assertEquals("http://shop.store.example/order/" + order.getOrderCode(), shown);

        // the shop scans it from the home page and hands the order over
        com.li.mall.activity.MainActivity main = Robolectric.buildActivity(com.li.mall.activity.MainActivity.class).setup().get();
        main.findViewById(R.id.id_iv_sao).performClick();
        // The scan button starts a scanner; its result is handed back by hand, with the scanned
        // text in the zxing result extra.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, shown));
        waitFor(() -> "发货成功".equals(ShadowToast.getTextOfLatestToast()));
        // The handed-over order's stored status is 2.
        assertEquals(2, server.shop().orders.orders().get(0).get("status"));

        // once picked up, the order's one action is a return
        OrderDetailsActivity pickedUp = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", order.getId())).setup().get();
        // After hand-over the second action button reads apply for return.
        waitFor(() -> "申请退货".equals(((android.widget.TextView) pickedUp.findViewById(R.id.txt_operate2)).getText().toString()));
        pickedUp.findViewById(R.id.txt_operate2).performClick();
        clickInLatestDialog("确认");
        // Confirming the dialog starts ReturnSelectActivity.
        assertEquals(ReturnSelectActivity.class.getName(), shadowOf(pickedUp).getNextStartedActivity().getComponent().getClassName());

        // my orders: the handed-over pickup order's return button asks, then starts the return
        MineOrdersActivity orders = Robolectric.buildActivity(MineOrdersActivity.class, new Intent().putExtra("status", 3)).setup().get();
        XListView toReceive = ordersTab(orders, 3);
        waitFor(() -> toReceive.getAdapter().getCount() > toReceive.getHeaderViewsCount() + toReceive.getFooterViewsCount());
        // The handed-over pickup order is listed in tab 3; its return button is found by its text.
        find(toReceive.getAdapter().getView(toReceive.getHeaderViewsCount(), null, toReceive), "申请退货").performClick();
        // The click only opens the confirm dialog; nothing starts until it is confirmed.
        assertEquals(null, shadowOf(orders).peekNextStartedActivity());
        clickInLatestDialog("确认");
        assertEquals(ReturnSelectActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }
}
