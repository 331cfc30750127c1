/*
 * Exercises the signed-in parts of the home, product, list and cart screens through Robolectric,
 * with a StubServer started as a proxy for each test. A test signs in through signIn() first
 * wherever the screen behaves differently for a known user. It then opens screens from the intents
 * the previous screen recorded, and reads dialogs from ShadowDialog.getLatestDialog() after each
 * tap. Several steps send requests whose answers arrive later, so the tests poll with waitFor or
 * drain outstanding answers with waitForAnswers before asserting on counts and prices.
 */
package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.li.mall.activity.GuideActivity;
import com.li.mall.activity.H5PageActivity;
import com.li.mall.activity.MainActivity;
import com.li.mall.activity.ProductCommentActivity;
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.activity.ProductListActivity;
import com.li.mall.activity.SearchFilterActivity;
import com.li.mall.activity.ShoppingCartActivity;
import com.li.mall.bean.LmUser;
import com.li.mall.dao.DBManager;
import com.li.mall.fragment.ShoppingCartFragment;
import com.li.mall.stub.StubServer;
import com.li.mall.view.GetCouponDialog;
import com.li.mall.view.RedPacketDialog;
import com.li.mall.view.UnitDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The red packet of a first sign-in, and the screens and dialogs of the home, list and product
 * pages, each opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogScreensTest extends UiTestSupport {

    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    /**
     * Every test that signs in uses this one number, so the server always answers for the same
     * user.
     */
    private static final String MOBILE = "13800000000";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    /** Signs in with the code the stand-in sent, as LoginActivity does, and keeps the user. */
    private void signIn() throws Exception {
        // The first-login flag from the signed-in user is copied into DBManager, where
        // MainActivity reads it to decide on the red packet.
        LmUser user = signIn(server, MOBILE);
        DBManager.getInstance().setIsLoginFirst(user.getIsLoginFirst());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * After the red packet shows, the stored flag must be reset to 0, so the packet does not show
     * again on the next start.
     */
    @Test
    public void firstSignInShowsTheRedPacketOnce() throws Exception {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("red packet", () -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, DBManager.getInstance().getIsLoginFirst());
    }

    @Test
    public void productPageOpensCouponsUnitsCommentsAndCart() throws Exception {
        signIn();
        final ProductInfoActivity product = open(ProductInfoActivity.class,
                new Intent(Robolectric.setupActivity(Activity.class), ProductInfoActivity.class).putExtra("productId", 1));
        waitFor("product", () -> "疾速足球鞋".equals(((TextView) product.findViewById(R.id.txt_name)).getText().toString()));

        // The coupon list is served for this product; the test expects a coupon priced ¥50.0 among
        // the dialog's texts.
        product.findViewById(R.id.ll_coupon).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(coupons instanceof GetCouponDialog && coupons.isShowing());
        assertTrue(texts(coupons.getWindow().getDecorView()).toString(), texts(coupons.getWindow().getDecorView()).toString().contains("¥50.0"));
        // The list is not laid out, so the first row is made through the adapter, and its claim
        // button is tapped on that row.
        android.widget.ListView offered = coupons.findViewById(R.id.lv_coupon);
        offered.getAdapter().getView(0, null, offered).findViewById(R.id.tv_unreceived).performClick();
        waitFor("coupon", () -> "领券成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Both callbacks store into the same reference, so send returns whichever answer came. The
        // claimed coupon must then lead the user's coupon list with the description "满500减50".
        java.util.concurrent.atomic.AtomicReference<Object> held = new java.util.concurrent.atomic.AtomicReference<>();
        assertEquals("满500减50", ((com.li.mall.bean.LmMyCouPon) ((java.util.List<?>) send(com.li.mall.server.ServerUtils.getMyCouPonList(1, 1, 10, held::set, held::set), held)).get(0)).getDesc());
        coupons.dismiss();

        product.findViewById(R.id.txt_purchase).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        assertTrue(units instanceof UnitDialog && units.isShowing());
        assertTrue(texts(units.getWindow().getDecorView()).toString(), texts(units.getWindow().getDecorView()).contains("加入购物车"));
        units.findViewById(R.id.img_unit_helper).performClick();
        Dialog helper = ShadowDialog.getLatestDialog();
        // The helper dialog fetches its shoe types, and the spinner holds more than one entry only
        // once they have loaded.
        waitFor("shoes", () -> ((Spinner) helper.findViewById(R.id.sp_shoes)).getCount() > 1);
        ((Spinner) helper.findViewById(R.id.sp_shoes)).setSelection(1); // 帆布鞋, true to size
        ((Spinner) helper.findViewById(R.id.sp_size)).setSelection(7); // 41, the product's first size
        helper.findViewById(R.id.txt_ok).performClick();
        // Confirming the helper replaces the latest dialog with a recommendation; waiting on
        // identity avoids tapping the helper again.
        waitFor("recommendation", () -> ShadowDialog.getLatestDialog() != helper);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // Confirming the recommendation selects size 41 in the unit dialog.
        assertEquals("已选：“41” ", ((TextView) units.findViewById(R.id.txt_description)).getText().toString());
        android.widget.ListView rows = units.findViewById(R.id.unit_list);
        // getHeaderViewsCount() skips list headers, so this row is the first data row, where the
        // size buttons live.
        find(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), "42").performClick();
        units.findViewById(R.id.txt_shoppingCart).performClick();
        waitFor("added", () -> "成功加入购物车".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        com.li.mall.view.NumPickEditText count = units.findViewById(R.id.txt_num);
        count.mEditText.setText("59"); // size 42 has 60 in stock
        count.bAdd.performClick();
        count.bAdd.performClick();
        waitForAnswers();
        // Starting at 59 with 60 in stock, the first tap gives 60, and the second, sent before any
        // answer, must not go past it.
        assertEquals("a quick double tap on + stops at the stock", "60", count.mEditText.getText().toString());

        product.findViewById(R.id.tev_all_comment).performClick();
        final ProductCommentActivity comments = open(ProductCommentActivity.class, shadowOf(product).getNextStartedActivity());
        waitFor("comments", () -> texts(comments.getWindow().getDecorView()).contains("抓地很好，尺码正。"));
        // Comment times are shown as month and day followed by a space. The test only expects one
        // text to start with today's date in that form.
        String today = new java.text.SimpleDateFormat("MM-dd ").format(new java.util.Date());
        assertTrue(texts(comments.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith(today)));

        product.findViewById(R.id.lay_shoppingcart).performClick();
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, shadowOf(product).getNextStartedActivity());
        waitFor("the chosen size", () -> texts(cart).contains("尺码：42 "));
        waitForAnswers(); // the cart loads twice (as its view is made and on resume); a later answer would undo the +
        com.li.mall.view.NumPickEditText quantity = find(cart.getWindow().getDecorView(), com.li.mall.view.NumPickEditText.class);
        quantity.bAdd.performClick();
        waitFor("one more", () -> "2".equals(quantity.mEditText.getText().toString()));
        // Selecting all items makes the total price count the cart's rows.
        cart.findViewById(R.id.txt_all_choose).performClick();
        quantity.bAdd.performClick();
        quantity.bAdd.performClick(); // before the first answer, so it sends the same 3 again
        waitForAnswers();
        assertEquals("3", quantity.mEditText.getText().toString());
        // The total must reflect the quantity of 3 that the two quick taps settle on, not a later
        // stale answer.
        assertEquals("￥ 1797.0", ShoppingCartFragment.txtPrice.getText().toString());
    }

    @Test
    public void pickupShopOpensInAnInstalledMapApp() throws Exception {
        signIn();
        // Registering a package makes the map app appear installed, so the navigation dialog
        // offers it.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        final ProductInfoActivity product = open(ProductInfoActivity.class,
                new Intent(Robolectric.setupActivity(Activity.class), ProductInfoActivity.class)
                        .putExtra("productId", 3).putExtra("mPayStyle", 1));
        waitFor("product", () -> "缓震跑步鞋".equals(((TextView) product.findViewById(R.id.txt_name)).getText().toString()));

        product.findViewById(R.id.txt_purchase).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        assertTrue(texts(units.getWindow().getDecorView()).contains("体育中心东门"));
        units.findViewById(R.id.tv_navigation).performClick();
        // The list of installed map apps is built in posted work; idling lets the chooser dialog
        // show.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog maps = ShadowDialog.getLatestDialog();
        assertTrue(texts(maps.getWindow().getDecorView()).toString(), texts(maps.getWindow().getDecorView()).contains("高德地图"));
        find(maps.getWindow().getDecorView(), "高德地图").performClick();

        Intent navigation = shadowOf(product).getNextStartedActivity();
        // The navigation intent is aimed at the chosen app and carries the shop's coordinates as
        // the destination.
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("dlat=30.27&dlon=120.16"));
    }

    @Test
    public void listFilterCartTabGuideAndH5PagesOpen() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        final ProductListActivity list = open(ProductListActivity.class,
                new Intent(host, ProductListActivity.class).putExtra("way", 1).putExtra("list_id", 11).putExtra("title", "足球鞋"));
        // The sort filter is shown only after the list has loaded.
        waitFor("filters", () -> list.findViewById(R.id.filter_sort).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.filter_sort).performClick();
        open(SearchFilterActivity.class, shadowOf(list).getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the cart tab must put ShoppingCartFragment into the main fragment container.
        main.findViewById(R.id.rb_shopping_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_id));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_id) instanceof ShoppingCartFragment);

        open(GuideActivity.class, new Intent(host, GuideActivity.class));
        // The H5 page shows the title it was started with.
        H5PageActivity.startAct(main, "活动", "http://www.mall.example/event/1");
        H5PageActivity h5 = open(H5PageActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(texts(h5.getWindow().getDecorView()).contains("活动"));
    }
}
