/*
 * Drives the catalog side of the app through Robolectric against a StubServer that is started as a
 * proxy before each test and stopped after it. Each test starts a screen, lets it load data, taps
 * the control a user would tap, and takes the intent that the tap recorded on the starting
 * activity. It then opens that intent with open(), which first checks the target class, and polls
 * the new screen's texts with waitFor until the served data shows. Tests share no state beyond
 * what setUp and tearDown reset, so each builds its own MainActivity or host activity.
 */
package com.li.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.li.mall.activity.ActivityPageActivity;
import com.li.mall.activity.LoginActivity;
import com.li.mall.activity.MainActivity;
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.activity.ProductListActivity;
import com.li.mall.activity.ScanActivity;
import com.li.mall.activity.SearchActivity;
import com.li.mall.activity.SearchProductActivity;
import com.li.mall.activity.SearchProductListActivity;
import com.li.mall.bean.LmBannerDetail;
import com.li.mall.dao.DBManager;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Home page, categories, search, scan, product page and activity pages, each started
 * the way the app starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest extends UiTestSupport {

    /**
     * Runs before every test, so each test starts with the ButterKnife click gate open whatever
     * the previous test left.
     */
    @org.junit.Before
    public void openClickGate() {
        butterknife.internal.ClickGate.open();
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps one test's calls and answers out of the next.
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        // App-side cleanup runs before the server goes down, so anything it still sends can reach
        // the server.
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    /**
     * Fails at the navigation step with the expected and actual class names when a tap leads to
     * the wrong screen. setup() carries the activity through create, start and resume before the
     * test reads it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View root(Activity activity) {
        // The decor view spans the whole window, so texts() also sees titles outside the content
        // layout.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void sideMenuCategoryListsItsProducts() throws Exception {
        // The side menu's parent list is filled from the server; the wait expects exactly two
        // top-level categories.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onClickMenu(null);
        final ListView parents = (ListView) main.findViewById(R.id.list_parent);
        waitFor("categories", () -> parents.getAdapter().getCount() == 2);
        // Flushes work the adapter posted after its data arrived, so the rows exist before one is
        // found and clicked.
        shadowOf(Looper.getMainLooper()).idle();

        find(parents, "服装").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView subs = (RecyclerView) main.findViewById(R.id.list_sub);
        // Robolectric performs no layout pass, and a RecyclerView creates its child rows only
        // during layout. Without this measure and layout, getChildAt(0) would return null.
        subs.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        subs.layout(0, 0, 600, 1000);
        assertTrue(texts(subs).toString(), texts(subs).contains("球衣"));
        subs.getChildAt(0).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        // The first subcategory under "服装" must carry list_id 21, the id the product list then
        // loads.
        assertEquals(21, intent.getIntExtra("list_id", 0));
        final ProductListActivity list = open(ProductListActivity.class, intent);
        waitFor("products", () -> texts(root(list)).contains("主场球衣"));
        assertTrue(texts(root(list)).contains("客场球衣"));
        // Only products of that category appear: "疾速足球鞋" belongs elsewhere and must be absent.
        assertTrue(!texts(root(list)).contains("疾速足球鞋"));
        // the search list started with the category's list_id lists it too
        SearchProductListActivity.startAct(main, 4, 21);
        final SearchProductListActivity byId = open(SearchProductListActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor("products by list_id", () -> texts(root(byId)).contains("主场球衣"));
    }

    @Test
    public void searchWithAnEmptyBoxSearchesTheHotWord() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home page to finish loading, so the search bar is ready before it is
        // tapped.
        waitFor("home", () -> texts(root(main)).contains("为你推荐"));
        main.findViewById(R.id.tev_search).performClick();
        final SearchProductActivity search = open(SearchProductActivity.class, shadowOf(main).getNextStartedActivity());
        final TextView box = (TextView) search.findViewById(R.id.tev_search);
        // The box starts empty, and its hint is the hot word fetched from the server.
        waitFor("hot word", () -> "球鞋".equals(String.valueOf(box.getHint())));

        // Tapping search with nothing typed uses the hint as the keyword, so "球鞋" is both sent on
        // and saved to the search history.
        search.findViewById(R.id.btn_search).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("球鞋", intent.getStringExtra("keyWord"));
        assertTrue(DBManager.getInstance().getSearchHistory().contains("球鞋"));
        final SearchProductListActivity results = open(SearchProductListActivity.class, intent);
        waitFor("results", () -> texts(root(results)).contains("疾速足球鞋"));
        assertTrue(texts(root(results)).contains("轻羽足球鞋"));
        // Only products matching the hot word are listed: the running shoe must be left out.
        assertTrue(!texts(root(results)).contains("缓震跑步鞋"));
    }

    @Test
    public void keywordFromSearchActivityListsMatchingProductsUnderATitle() throws Exception {
        // SearchActivity is started on its own, without a host screen.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.edit_search)).setText("足球鞋");
        search.findViewById(R.id.txt_action).performClick();
        final ProductListActivity list = open(ProductListActivity.class, shadowOf(search).getNextStartedActivity());
        waitFor("results", () -> texts(root(list)).contains("疾速足球鞋"));
        assertTrue(!texts(root(list)).contains("缓震跑步鞋"));
        // The list opened from a keyword shows the generic list title, not the keyword.
        assertEquals("商品列表", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void scannedItemLinkOpensThatProductForPickup() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_iv_sao).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        // Checked by hand here because this intent is returned to main as a result rather than
        // opened through open().
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // Only shows that the scanner screen starts with the intent main built; the scan result
        // itself is delivered next.
        Robolectric.buildActivity(ScanActivity.class, scan).setup();

        // For a scanned item link, main reads the trailing number as the product id: ".../item/4"
        // gives productId 4. It also opens the product with mPayStyle 1.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "http://shop.store.example/item/4"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("productId", 0));
        assertEquals(1, intent.getIntExtra("mPayStyle", 0));
        final ProductInfoActivity product = open(ProductInfoActivity.class, intent);
        final TextView name = (TextView) product.findViewById(R.id.txt_name);
        waitFor("product", () -> "主场球衣".equals(name.getText().toString()));
        // The comment count comes from the product data, and product 4 has one comment.
        assertEquals("评论数：1", ((TextView) product.findViewById(R.id.tev_commentnum)).getText().toString());
    }

    @Test
    public void productPageAsksForLoginBeforeCollectingAndClosesOnAMissingProduct() throws Exception {
        // No user is signed in in this class, so the collect tap must lead to the login screen
        // rather than saving anything.
        final ProductInfoActivity product = open(ProductInfoActivity.class,
                new Intent(Robolectric.setupActivity(Activity.class), ProductInfoActivity.class).putExtra("productId", 1));
        waitFor("product", () -> "疾速足球鞋".equals(((TextView) product.findViewById(R.id.txt_name)).getText().toString()));
        product.findViewById(R.id.lay_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());

        // The server has no product 99, so the page must close itself and show the "商品不存在" toast.
        final ProductInfoActivity missing = open(ProductInfoActivity.class,
                new Intent(product, ProductInfoActivity.class).putExtra("productId", 99));
        waitFor("closed", missing::isFinishing);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerOfAnEventOpensTheActivityPage() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built by hand with the fields startNewActivity reads for an event banner; relation id
        // and the int argument both name event 5.
        LmBannerDetail detail = new LmBannerDetail();
        detail.setTitle("夏季促销");
        detail.setUrl("http://www.mall.example/event/5");
        detail.setRelationId("5");
        MainActivity.startNewActivity(2, detail, 5, null);
        ActivityPageActivity page = open(ActivityPageActivity.class, shadowOf(main).getNextStartedActivity());
        // The event page must show the banner's title.
        assertTrue(texts(root(page)).toString(), texts(root(page)).contains("夏季促销"));
    }
}
