/*
 * Drives the invoice-title picker and the address screens through Robolectric, clicking as a user
 * would and handing each child screen's result back to its parent by hand. It then checks the
 * outcome both in the views and by asking the server through ServerUtils. The rows and row helpers
 * read a list's adapter while skipping header and footer views, so positions count only data rows.
 * pickFirstRegion chains popup pages, each call waiting for a popup newer than the one it was
 * given.
 */
package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.li.mall.activity.CouponCentreActivity;
import com.li.mall.activity.EditInvoiceActivity;
import com.li.mall.activity.LoginActivity;
import com.li.mall.activity.MineAddAddressActivity;
import com.li.mall.activity.MineUpdateAddressActivity;
import com.li.mall.activity.MineAddressActivity;
import com.li.mall.activity.MineCouPonActivity;
import com.li.mall.activity.SelectInvoiceActivity;
import com.li.mall.bean.LmAddress;
import com.li.mall.server.ServerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Invoices kept on the phone, delivery addresses (coupons: CouponsTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponsInvoicesAddressesTest extends ShopTestSupport {

    /**
     * Runs before each test in this class, so the click gate is open before any performClick
     * below.
     */
    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    /**
     * The adapter's count includes header and footer views, so both are subtracted; a list with no
     * adapter yet counts as 0, which lets wait conditions be checked before loading. Example:
     * count 3 with one header and one footer gives 1.
     */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row view of position (after the headers) of a list. */
    private static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate a fresh, detached view; shifting by
        // the header count makes position 0 the first data row.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    @Test
    public void anInvoiceTitleAddedIsKeptOnThePhoneAndChosen() {
        signIn();
        // Opens with an empty title passed in; the list starts with one row, and that row later
        // hands back an empty title.
        SelectInvoiceActivity select = Robolectric.buildActivity(SelectInvoiceActivity.class,
                new Intent().putExtra("invoiceTitle", "")).setup().get();
        ListView list = select.findViewById(R.id.listView);
        assertEquals(1, rows(list));
        select.findViewById(R.id.txt_add).performClick();
        // The add button starts EditInvoiceActivity for a result; the test takes that intent to
        // build the edit screen itself.
        ShadowActivity.IntentForResult toEdit = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(EditInvoiceActivity.class.getName(), toEdit.intent.getComponent().getClassName());

        EditInvoiceActivity edit = Robolectric.buildActivity(EditInvoiceActivity.class, toEdit.intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_invoice)).setText("示例科技有限公司");
        edit.findViewById(R.id.txt_ok).performClick();
        assertTrue(edit.isFinishing());
        // The two activities are built separately and are not linked, so the edit screen's result
        // code and intent are passed to the picker with receiveResult; without it the picker never
        // sees the new title.
        shadowOf(select).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        // The added title becomes the second row, after the initial empty-title row.
        assertEquals(2, rows(list));
        row(list, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("示例科技有限公司", shadowOf(select).getResultIntent().getStringExtra("invoiceTitle"));
        assertTrue(select.isFinishing());
        // Even though the picker is already finishing, clicking the first row still replaces the
        // result, which now carries an empty title.
        row(list, 0).performClick();
        assertEquals("", shadowOf(select).getResultIntent().getStringExtra("invoiceTitle"));
    }

    /** Picks the first region of the next popup page (the one after previous), and returns that page. */
    private static PopupWindow pickFirstRegion(PopupWindow previous) {
        // The latest popup stays the page just clicked until the next page opens, hence the check
        // against previous; the page must also be showing and hold at least one row, because its
        // rows come in after loading.
        waitFor(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest != previous && latest.isShowing()
                    && rows(latest.getContentView().findViewById(R.id.listView)) > 0;
        });
        // The page found by the wait is read again here, since the lambda cannot hand it out.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(popup.getContentView().findViewById(R.id.listView), 0).performClick();
        return popup;
    }

    @Test
    public void anAddressAddedWithItsRegionIsListed() {
        signIn();
        MineAddressActivity addresses = Robolectric.buildActivity(MineAddressActivity.class).setup().get();
        addresses.findViewById(R.id.txt_add).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(addresses).getNextStartedActivityForResult();
        assertEquals(MineAddAddressActivity.class.getName(), toAdd.intent.getComponent().getClassName());

        MineAddAddressActivity add = Robolectric.buildActivity(MineAddAddressActivity.class, toAdd.intent).setup().get();
        // Saving with an empty form is refused with the consignee prompt toast, and the screen
        // stays open.
        add.findViewById(R.id.txt_action).performClick();
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText(MOBILE);
        ((EditText) add.findViewById(R.id.et_address)).setText("科技园1号");
        add.findViewById(R.id.txt_city).performClick();
        // The innermost call passes null, so any showing popup counts as the first page; each
        // outer call waits for the page after the one returned inside it, three pages in all.
        pickFirstRegion(pickFirstRegion(pickFirstRegion(null)));
        TextView city = add.findViewById(R.id.txt_city);
        // The city field is expected to hold the three picked names joined into one string.
        waitFor(() -> "广东省深圳市南山区".equals(city.getText().toString()));
        add.findViewById(R.id.txt_action).performClick();
        // The screen finishes only once saving is done, so the toast is checked after that.
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Hands the add screen's result to the address list, which then shows the one new address.
        shadowOf(addresses).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ListView list = addresses.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 1);
        AtomicReference<Object> answer = new AtomicReference<>();
        // Both the success and the error listener store into the same reference, so send returns
        // whichever came back; the cast fails the test if an error arrived instead of an address.
        LmAddress usual = (LmAddress) send(ServerUtils.getNUsualAddress(answer::set, answer::set), answer);
        assertEquals("李四", usual.getConsignee());
        assertEquals("广东省深圳市南山区", usual.getRegion());
        // The region id stored with the address comes from the three picked pages; the update test
        // expects this same 3 to survive an edit.
        assertEquals(3, usual.getRegionId());
    }

    @Test
    public void anAddressIsChangedFromTheListAndKeepsItsRegion() {
        signIn();
        // The address is stored before the list opens, so the list loads it on start.
        addAddress("张三");
        MineAddressActivity addresses = Robolectric.buildActivity(MineAddressActivity.class).setup().get();
        ListView list = addresses.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 1);
        // Clicks the edit icon inside the first data row's view built by the adapter, which starts
        // the update screen for a result.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.img_edit).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(addresses).getNextStartedActivityForResult();
        assertEquals(MineUpdateAddressActivity.class.getName(), toEdit.intent.getComponent().getClassName());

        MineUpdateAddressActivity edit = Robolectric.buildActivity(MineUpdateAddressActivity.class, toEdit.intent).setup().get();
        EditText name = edit.findViewById(R.id.et_name);
        // The update screen comes prefilled from the chosen address.
        assertEquals("张三", name.getText().toString());
        // An emptied name must be refused with the same prompt as on the add screen.
        name.setText("");
        edit.findViewById(R.id.txt_action).performClick();
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        name.setText("王五");
        edit.findViewById(R.id.txt_action).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        AtomicReference<Object> answer = new AtomicReference<>();
        LmAddress usual = (LmAddress) send(ServerUtils.getNUsualAddress(answer::set, answer::set), answer);
        assertEquals("王五", usual.getConsignee());
        // Only the name was changed and no region popup was opened, so the region id must still be
        // 3.
        assertEquals(3, usual.getRegionId());
    }
}
