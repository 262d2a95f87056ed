/*
 * Drives the browsing screens under Robolectric and checks what they show after real view clicks:
 * the classify tab of HomeActivity with its category list and two sort buttons, the goods lists
 * opened from a banner ad and the forest-foods entry, the search screen, and the WebActivity pages
 * reached from several places. Most list checks read each row's tv_name into one space-joined
 * string through names, so a single assertion covers both content and order. The failure tests
 * repoint the static Config.SHOP or Config.CATE at a local port and restore it in finally, because
 * those fields are shared with every later test. The MyUtils sort helpers are also checked
 * directly on Gson-parsed beans.
 */
package cn.com.zalvara.APTP;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.com.zalvara.APTP.bean.ShopBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.ForestGoodsActivity;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.ui.main.GoodsCateActivity;
import cn.com.zalvara.APTP.ui.main.GoodsSelectActivity;
import cn.com.zalvara.APTP.ui.main.NewsActivity;
import cn.com.zalvara.APTP.ui.me.SetActivity;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.ui.other.RegActivity;
import cn.com.zalvara.APTP.ui.other.WebActivity;
import cn.com.zalvara.APTP.ui.shop.ShopFragment;
import cn.com.zalvara.APTP.utils.MyUtils;

import static cn.com.zalvara.APTP.GoodsPageTest.drag;
import static cn.com.zalvara.APTP.HomePageTest.assertGoods;
import static cn.com.zalvara.APTP.HomePageTest.draw;
import static cn.com.zalvara.APTP.HomePageTest.openHome;
import static cn.com.zalvara.APTP.HomePageTest.started;
import static cn.com.zalvara.APTP.HomePageTest.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The classify tab, goods lists, search, web pages, and the sorts they rest on. */
public class BrowseTest extends AppTest {

    @Test
    public void classifyTabShowsCategoriesSortsAndOpensTheGoodsShown() {
        // Clicking child 1 of the tablayout selects the second tab, the classify tab.
        HomeActivity home = openHome();
        ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        RecyclerView types = home.findViewById(R.id.rv_type), goods = home.findViewById(R.id.rv_item);
        // Both adapters are set only once the load finishes, so reading item counts any earlier
        // would hit a null adapter.
        await(() -> types.getAdapter() != null && goods.getAdapter() != null);
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("新鲜水果", text(row(types, 0), R.id.tv_name));
        // This is the order before any sort button is pressed, the baseline that the price sort
        // must change.
        assertEquals("红富士苹果 赣南脐橙", names(goods));

        // After the price sort row 0 is goods "2", as the GoodInfoActivity check below confirms;
        // the count sort later puts goods "1" first again.
        click(home, R.id.btn_sort_price);
        assertEquals("赣南脐橙 红富士苹果", names(goods));
        row(goods, 0).performClick();
        assertGoods(started(home, GoodInfoActivity.class), "2");

        // Choosing the third category replaces the goods list, and the sort choice does not stay:
        // its row 1 is goods "5".
        row(types, 2).performClick();
        assertEquals("秋木耳 野生松蘑", names(goods));
        row(goods, 1).performClick();
        assertGoods(started(home, GoodInfoActivity.class), "5");

        // Going back to the first category and sorting by count brings the apple back to row 0.
        row(types, 0).performClick();
        click(home, R.id.btn_sort_count);
        assertEquals("红富士苹果 赣南脐橙", names(goods));
        row(goods, 0).performClick();
        assertGoods(started(home, GoodInfoActivity.class), "1");
    }

    @Test
    public void classifyTabTellsOfAFailedLoadAndSortsNothingUntilGoodsCome() {
        // The static field is saved here and restored in finally, so later tests still reach the
        // real shop address.
        String shop = Config.SHOP;
        // Nothing is expected to answer on port 1 of the loopback address, so the load fails and
        // the "网络错误" toast is shown.
        Config.SHOP = "http://127.0.0.1:1/x";
        try {
            HomeActivity home = openHome();
            ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(1).performClick();
            awaitToast("网络错误");
            // Pressing both sorts with no goods loaded must not throw, and the list keeps a null
            // adapter rather than being built from nothing.
            click(home, R.id.btn_sort_price);
            click(home, R.id.btn_sort_count);
            assertNull(((RecyclerView) home.findViewById(R.id.rv_item)).getAdapter());
        } finally {
            Config.SHOP = shop;
        }
    }

    @Test
    public void classifyTabLeftBeforeItsGoodsArriveLetsTheAppRunOn() {
        leaveWhileLoading(ShopFragment.getInstance());
    }

    /** Shows the fragment and takes it away again before its first reply can arrive. */
    static void leaveWhileLoading(Fragment f) {
        // setup() brings the bare host activity to the resumed state, and commitNow runs each
        // transaction at once, so the fragment is gone before any network reply. The idle(1500)
        // then lets that reply land on the removed fragment; the test passes as long as nothing
        // throws. CartTest reuses this method.
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, f).commitNow();
        fm.beginTransaction().remove(f).commitNow();
        idle(1500);
    }

    @Test
    public void sortsOrderTheListInPlaceBySalesDownAndByPriceUp() {
        // Gson's lenient parsing accepts the unquoted keys and values. Rows: a has sales 9 and
        // price 10.00, b has sales 100 and price 9.5, c has sales 10 and price 100.
        List<ShopBean.DataBean.GoodsListBean> l = new Gson().fromJson("[{goods_id:a,sales_sum:'9',shop_price:'10.00'},"
                + "{goods_id:b,sales_sum:'100',shop_price:'9.5'},{goods_id:c,sales_sum:'10',shop_price:'100'}]",
                new TypeToken<List<ShopBean.DataBean.GoodsListBean>>() {}.getType());
        // assertSame shows that the list is sorted in place and returned. By numeric sales, high
        // to low, the order is b(100), c(10), a(9), giving "bca"; a string compare would give
        // "acb".
        assertSame(l, MyUtils.getGoodsDownList(l));
        assertEquals("bca", ids(l));
        // By numeric price, low to high, the order is b(9.5), a(10.00), c(100), giving "bac";
        // comparing "10.00", "100" and "9.5" as strings would give "acb".
        assertSame(l, MyUtils.getGoodsUpList(l));
        assertEquals("bac", ids(l));
        // A null list is passed through as null instead of throwing.
        assertNull(MyUtils.getGoodsUpList(null));
    }

    @Test
    public void adCategoryAndForestFoodsListTheirGoods() {
        HomeActivity home = openHome();
        ((com.youth.banner.Banner) home.findViewById(R.id.banner)).getImageViews().get(1).performClick();
        // The banner image opens the ad category screen, titled "商品列表".
        GoodsCateActivity cate = next(home, GoodsCateActivity.class);
        assertEquals("商品列表", label(cate.findViewById(R.id.tv_title)));
        RecyclerView list = cate.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        // These two goods come in the opposite order to the classify tab's third category, so row
        // 1 here is goods "6".
        assertEquals("野生松蘑 秋木耳", names(list));
        row(list, 1).performClick();
        assertGoods(started(cate, GoodInfoActivity.class), "6");

        // The third entry of rv_cate opens the forest-foods screen.
        row(home.findViewById(R.id.rv_cate), 2).performClick();
        ForestGoodsActivity forest = next(home, ForestGoodsActivity.class);
        assertEquals("森林食品", label(forest.findViewById(R.id.tv_title)));
        RecyclerView fl = forest.findViewById(R.id.rv_goods);
        await(() -> fl.getAdapter().getItemCount() == 2);
        assertEquals("野生松蘑 秋木耳", names(fl));
        row(fl, 0).performClick();
        assertGoods(started(forest, GoodInfoActivity.class), "5");
    }

    @Test
    public void forestFoodsRefreshThatFailsSaysSoAndTheNextOneLoads() {
        ForestGoodsActivity forest = start(ForestGoodsActivity.class, new Intent());
        RecyclerView fl = forest.findViewById(R.id.rv_goods);
        await(() -> fl.getAdapter().getItemCount() == 2);
        draw();
        String cate = Config.CATE;
        try {
            // CATE is swapped only after the first load, so only the pull-to-refresh fails and the
            // rows loaded before it stay in place.
            Config.CATE = "http://127.0.0.1:1/x";
            drag(forest.findViewById(R.id.refreshLayout), 300);
            awaitToast("网络错误");
        } finally {
            Config.CATE = cate;
        }
        // The rows left over from the first load must still open their goods after the failed
        // refresh.
        tapShown(fl, R.id.ll_good);
        // With CATE restored, a second pull reloads the same two goods.
        drag(forest.findViewById(R.id.refreshLayout), 300);
        await(() -> fl.getAdapter().getItemCount() == 2);
        row(fl, 1).performClick();
        assertGoods(started(forest, GoodInfoActivity.class), "6");
    }

    @Test
    public void adCategoryWithNoGoodsShowsTheEmptyState() {
        // Category "99" is expected to have no goods, which brings up the empty state instead of
        // the list.
        GoodsCateActivity cate = start(GoodsCateActivity.class, new Intent().putExtra("id", "99"));
        await(() -> shown(cate.findViewById(R.id.progress), "无数据"));
        assertFalse(cate.findViewById(R.id.rv_list).isShown());
        // The back button stays visible so the user can still leave the empty screen.
        assertTrue(cate.findViewById(R.id.btn_top_left).isShown());
    }

    @Test
    public void searchRefusesAnEmptyQueryFindsGoodsAndShowsNoHits() {
        HomeActivity home = openHome();
        click(home, R.id.btn_search);
        GoodsSelectActivity search = next(home, GoodsSelectActivity.class);
        // A query made only of spaces is refused in the same way as an empty one.
        type(search, R.id.ed_content, "  ");
        click(search, R.id.btn_search);
        // The refusal toast is read at once, with no wait, because no request is made.
        assertEquals("请输入搜索内容", toast());

        type(search, R.id.ed_content, "苹果");
        click(search, R.id.btn_search);
        RecyclerView list = search.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("红富士苹果", names(list));
        row(list, 0).performClick();
        assertGoods(started(search, GoodInfoActivity.class), "1");

        // A query with no matches replaces the list with the two-line no-result message.
        type(search, R.id.ed_content, "榴莲");
        click(search, R.id.btn_search);
        View progress = search.findViewById(R.id.progress);
        await(() -> shown(progress, "无结果") && shown(progress, "请尝试其他关键字"));
        assertFalse(list.isShown());
    }

    @Test
    public void webPagesOpenWithTheirTitlesAndAddresses() {
        HomeActivity home = openHome();
        // The protocol page is reached through the login screen and then the register screen.
        click(home, R.id.tv_log);
        LogActivity log = next(home, LogActivity.class);
        click(log, R.id.tv_reg);
        RegActivity reg = next(log, RegActivity.class);
        click(reg, R.id.tv_protocol);
        assertWeb(next(reg, WebActivity.class), "使用协议", Config.PROTOCOL);

        click(home, R.id.ll_set);
        SetActivity set = next(home, SetActivity.class);
        click(set, R.id.ll_abult);
        assertWeb(next(set, WebActivity.class), "关于我们", Config.ABULT);

        ((MarqueeView) home.findViewById(R.id.marqueeView)).getChildAt(1).performClick();
        // The second marquee item opens notice 2, at an address built on Config.DOMAN.
        assertWeb(next(home, WebActivity.class), "详情", Config.DOMAN + "/page/notice/2");

        row(home.findViewById(R.id.rv_cate), 0).performClick();
        NewsActivity news = next(home, NewsActivity.class);
        RecyclerView list = news.findViewById(R.id.rv_news);
        // More than two news rows must be present before row 1 can be tapped; it opens news 1.
        await(() -> list.getAdapter().getItemCount() > 2);
        row(list, 1).performClick();
        assertWeb(next(news, WebActivity.class), "详情", Config.DOMAN + "/page/news/1");
    }

    private static void assertWeb(WebActivity web, String title, String url) {
        assertEquals(title, label(web.findViewById(R.id.tv_title)));
        // The x5_webview container holds the WebView as child 0. Robolectric's shadow records the
        // last URL given to loadUrl, which is what gets compared.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.x5_webview)).getChildAt(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    private static String label(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Joins the tv_name text of every adapter item with single spaces, so an empty adapter gives
     * "".
     */
    private static String names(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) b.append(i > 0 ? " " : "").append(text(row(rv, i), R.id.tv_name));
        return b.toString();
    }

    /**
     * Concatenates the goods ids with no separator; the one-letter ids in the sort test keep the
     * result readable.
     */
    private static String ids(List<ShopBean.DataBean.GoodsListBean> l) {
        StringBuilder b = new StringBuilder();
        for (ShopBean.DataBean.GoodsListBean g : l) b.append(g.getGoods_id());
        return b.toString();
    }

    /**
     * Searches the view tree depth first. A TextView whose text equals s answers with isShown,
     * which also needs every ancestor to be visible; a hidden match in one branch does not stop
     * the search of later children.
     */
    private static boolean shown(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v.isShown();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shown(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }
}
