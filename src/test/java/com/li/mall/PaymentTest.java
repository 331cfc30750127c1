/*
 * Exercises paying for an order and editing invoice titles against the StubServer that
 * ShopTestSupport starts. Each order test signs a user in, adds an address and places an order
 * through the app's own ServerUtils calls before it acts. The payment test takes a charge from the
 * server and gives it to PaymentProxyActivity. It follows the activity the proxy starts for result
 * into the payment SDK, feeds that answer back by hand, then asks the server for the order again.
 * The invoice test writes titles through EditInvoiceActivity and reads them back from DBManager,
 * the phone's own store.
 */
package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.li.mall.activity.EditInvoiceActivity;
import com.li.mall.bean.LmCharge;
import com.li.mall.bean.LmOrder;
import com.li.mall.dao.DBManager;
import com.li.mall.hx.pay.PaymentProxyActivity;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Paying for an order through the payment proxy (the payment SDK's stand-in answers unpaid),
 * invoice titles kept on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends ShopTestSupport {

    /**
     * Opens ClickGate before each test, so no test depends on the state an earlier one left it in.
     */
    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    /**
     * Asks the server for a charge on the order through the given channel. send waits for either
     * listener, and a refusal arrives as an error object, so the cast fails the test; that is how
     * callers check that a charge was granted.
     */
    private LmCharge charge(LmOrder order, String channel) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("subject", "示例商城商品");
        params.put("body", "疾速足球鞋");
        AtomicReference<Object> answer = new AtomicReference<>();
        return (LmCharge) send(ServerUtils.getNChargeApply(order.getId(), params, answer::set, answer::set), answer);
    }

    @Test
    public void theProxyHandsTheChargeToThePaymentSdkAndItsUnpaidAnswerBack() {
        signIn();
        addAddress("张三");
        LmOrder order = order(1, 2);
        LmCharge charge = charge(order, "alipay");

        Intent toProxy = new Intent().putExtra(PaymentProxyActivity.EXTRA_CHARGE, charge.getCharge()).putExtra(PaymentProxyActivity.PAY_TYPE, "alipay");
        // setup() runs the proxy through create, start and resume; by then it has started the SDK
        // activity for result, which the next line picks up.
        PaymentProxyActivity proxy = Robolectric.buildActivity(PaymentProxyActivity.class, toProxy).setup().get();
        ShadowActivity.IntentForResult toSdk = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), toSdk.intent.getComponent().getClassName());
        assertEquals(charge.getCharge(), toSdk.intent.getStringExtra(PaymentProxyActivity.EXTRA_CHARGE));
        assertTrue(charge.getCharge().contains("\"amount\":119800"));

        // The SDK activity is built from the very intent the proxy sent, and its result code and
        // data are handed to the proxy with receiveResult, as the system would deliver them.
        Activity sdk = Robolectric.buildActivity(PaymentActivity.class, toSdk.intent).setup().get();
        shadowOf(proxy).receiveResult(toSdk.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertTrue(proxy.isFinishing());
        // An unpaid answer still reaches the caller as RESULT_OK; only the pay_result extra tells
        // that the payment was cancelled.
        assertEquals(Activity.RESULT_OK, shadowOf(proxy).getResultCode());
        assertEquals("cancel", shadowOf(proxy).getResultIntent().getStringExtra("pay_result"));

        // unpaid: the order is still to pay, and may be paid again
        AtomicReference<Object> answer = new AtomicReference<>();
        LmOrder after = (LmOrder) send(ServerUtils.getNOrder(order.getId(), answer::set, answer::set), answer);
        assertEquals(0, after.getStatus());
        // A second charge on another channel must be granted for the same unpaid order; charge()
        // fails on a refusal.
        charge(order, "wx");
    }

    @Test
    public void aPhonePayWithoutItsCredentialIsAnOrderErrorAndAPaidOrderGetsNoCharge() {
        signIn();
        addAddress("张三");
        LmOrder order = order(1, 1);
        LmCharge charge = charge(order, "huawei_pay");

        PaymentProxyActivity proxy = Robolectric.buildActivity(PaymentProxyActivity.class, new Intent()
                .putExtra(PaymentProxyActivity.EXTRA_CHARGE, charge.getCharge()).putExtra(PaymentProxyActivity.PAY_TYPE, "huawei_pay")).setup().get();
        // The proxy refuses this charge itself: it toasts the order error, starts nothing and
        // stays open.
        assertEquals(proxy.getString(R.string.str_pay_order_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(proxy).getNextStartedActivity());
        assertFalse(proxy.isFinishing());

        // Marks the order paid on the server directly, without any app screen.
        server.shop().orders.paid(order.getId());
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "alipay");
        AtomicReference<Object> answer = new AtomicReference<>();
        Object refused = send(ServerUtils.getNChargeApply(order.getId(), params, answer::set, answer::set), answer);
        // The refusal comes through the error listener, so send returns the MyVolleyError carrying
        // the server's message.
        assertEquals("订单不需要支付", ((MyVolleyError) refused).getMessage());
    }

    @Test
    public void anInvoiceTitleIsAddedAndChangedOnThePhone() {
        signIn();
        EditInvoiceActivity add = Robolectric.buildActivity(EditInvoiceActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_invoice)).setText("示例科技有限公司");
        add.findViewById(R.id.txt_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("示例科技有限公司", DBManager.getInstance().getInvoices().get(0).getInvoiceTitle());

        long id = DBManager.getInstance().getInvoices().get(0).getId();
        EditInvoiceActivity edit = Robolectric.buildActivity(EditInvoiceActivity.class, new Intent()
                .putExtra("invoiceId", id).putExtra("invoiceTitle", "示例科技有限公司")).setup().get();
        EditText title = edit.findViewById(R.id.et_invoice);
        assertEquals("示例科技有限公司", title.getText().toString());
        title.setText("示例贸易有限公司");
        edit.findViewById(R.id.txt_ok).performClick();
        // Opened with invoiceId, the screen edits that row in place: the count stays at one and
        // only the title changes.
        assertEquals(1, DBManager.getInstance().getInvoices().size());
        assertEquals("示例贸易有限公司", DBManager.getInstance().getInvoices().get(0).getInvoiceTitle());
    }
}
