/*
 * Drives the goods detail page and the full comment list through real activities, usually reaching
 * the page the way a user does, from the home search. Several tests point a static Config URL at a
 * closed local port to force a network failure. Each restores that URL in a finally block, because
 * every later test reads the same static field. Helpers at the end find popups and the full-screen
 * picture viewer among the children of the activity's content view, and simulate pull gestures.
 * Another helper asks the shop server directly for a spec's live stock, so expected counts match
 * the server's state.
 */
package cn.com.zalvara.APTP;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import cn.com.zalvara.APTP.bean.GoodsInfoBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.CommentListActivity;
import cn.com.zalvara.APTP.ui.main.ConfirmOrderActivity;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.ui.main.GoodsSelectActivity;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.views.LandLayoutVideo;
import cn.com.zalvara.APTP.views.pop.SpecPop;
import mehdi.sakout.fancybuttons.FancyButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods page and all comments. */
public class GoodsPageTest extends AppTest {

    @Test
    public void goodsPageShowsPicturesClaimsCollectsChoosesSpecAndBuys() throws Exception {
        registerNewUser();
        HomeActivity home = start(HomeActivity.class, new Intent());
        GoodInfoActivity page = open(home, "苹果");
        View v = page.getWindow().getDecorView();
        // The apple goods opens on its default spec and price, with the video button hidden.
        assertEquals("￥39.90", text(v, R.id.tv_price));
        assertEquals("重量:5斤 等级:一级1个", text(v, R.id.tv_spec));
        assertEquals(View.GONE, v.findViewById(R.id.btn_video).getVisibility());

        // the second banner picture full screen; back closes only the picture
        ((Banner) page.findViewById(R.id.banner)).getImageViews().get(1).performClick();
        ImageWatcher watcher = watcher(page);
        // The viewer's first child is its pager; index 1 shows it opened on the tapped picture,
        // not on the first one.
        assertEquals(1, ((ViewPager) watcher.getChildAt(0)).getCurrentItem());
        // Back is taken by the open picture viewer, so the page itself must keep running.
        page.onBackPressed();
        assertEquals(View.GONE, watcher.getVisibility());
        assertFalse(page.isFinishing());

        // claim a coupon once
        click(page, R.id.ll_coupon);
        // pop returns the content view's newest child, so it has to be read right after the popup
        // opens.
        View coupons = pop(page);
        RecyclerView rc = coupons.findViewById(R.id.rv_coupon);
        row(rc, 0).findViewById(R.id.btn_get).performClick();
        awaitToast("领取成功");
        assertEquals("已领取", label(row(rc, 0), R.id.btn_get));
        // A second tap on a coupon already claimed must not claim it again; it only shows a toast.
        row(rc, 0).findViewById(R.id.btn_get).performClick();
        assertEquals("您已领取过了", toast());
        coupons.findViewById(R.id.btn_commit).performClick();
        // Confirming the popup copies the claimed coupon's label onto the page, including its
        // trailing space.
        assertEquals("满50减5 ", text(v, R.id.tv_coupon));

        // collect, then uncollect
        click(page, R.id.btn_collection);
        // The collect state is settled by a server round trip, so each toggle is awaited rather
        // than asserted at once.
        await(() -> label(v, R.id.btn_collection).equals("已收藏"));
        click(page, R.id.btn_collection);
        await(() -> label(v, R.id.btn_collection).equals("收藏"));

        // 10斤 一级: its price, and the count held to its own stock
        String stock = stock("1", "103");
        click(page, R.id.ll_sepc);
        View spec = pop(page);
        ViewGroup weight = row(spec.findViewById(R.id.rv_spec), 0).findViewById(R.id.id_flowlayout);
        // The second chip in the first spec row picks the other weight, which changes the price
        // shown in the popup.
        weight.getChildAt(1).performClick();
        assertEquals("￥69.90", text(spec, R.id.tv_price));
        // Presses add until the stock toast is the latest toast, with a cap of 200 presses so a
        // missing toast cannot loop forever.
        for (int i = 0; i < 200 && !"库存不足".equals(toast()); i++) spec.findViewById(R.id.btn_add).performClick();
        assertEquals(stock, text(spec, R.id.tv_count));
        spec.findViewById(R.id.btn_less).performClick();
        // The count is one less than the stock; for example, a stock of 12 gives 11. This count
        // must reach both the page and the order.
        String count = "" + (Integer.parseInt(stock) - 1);
        spec.findViewById(R.id.btn_commit).performClick();
        assertEquals("￥69.90", text(v, R.id.tv_price));
        assertEquals("库存" + stock, text(v, R.id.tv_store_count));
        assertEquals("重量:10斤 等级:一级  " + count + "个", text(v, R.id.tv_spec));

        // add to cart: the home tab's badge follows
        click(page, R.id.btn_add_cart);
        awaitToast("添加购物车成功");
        // Index 2 is the third bottom tab of the home activity, which stays alive under the goods
        // page and must update its badge.
        TextView badge = ((CommonTabLayout) home.findViewById(R.id.tablayout)).getMsgView(2);
        await(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1"));

        // share: nothing opens (no WeChat here)
        click(page, R.id.btn_top_right);
        assertNull(shadowOf(page).getNextStartedActivity());

        // buy now: the order confirmation for this spec and count
        click(page, R.id.btn_buy);
        ConfirmOrderActivity confirm = next(page, ConfirmOrderActivity.class);
        // The order carries the chosen spec item and the reduced count, not the page's defaults.
        assertEquals("103", confirm.getIntent().getStringExtra("ORDER_ITEM_ID"));
        assertEquals(count, confirm.getIntent().getStringExtra("ORDER_GOODS_NUM"));
    }

    @Test
    public void aCouponClaimThatFailsSaysSo() {
        registerNewUser();
        GoodInfoActivity page = open(start(HomeActivity.class, new Intent()), "苹果");
        click(page, R.id.ll_coupon);
        RecyclerView rc = pop(page).findViewById(R.id.rv_coupon);
        // The original URL is kept so the finally block can put it back; otherwise every later
        // test would hit the dead port.
        String url = Config.GET_COUPON;
        Config.GET_COUPON = "http://127.0.0.1:1/x";
        try {
            row(rc, 0).findViewById(R.id.btn_get).performClick();
            awaitToast("网络错误");
        } finally {
            Config.GET_COUPON = url;
        }
        // After the failed claim, the button keeps the label it had before the tap.
        assertEquals("点击领取", label(row(rc, 0), R.id.btn_get));
    }

    @Test
    public void theSpecPopPreselectsOnlyTheItemsOfTheCheckedSpec() {
        // The parse is lenient and covers a minimal goods. Key 15_22 names item 15, at index 0 of
        // the first row, and item 22, at index 1 of the second. Items '1' and '2' occur inside the
        // key text but are not among its parts. So only matching whole underscore-separated ids
        // gives indexes 0 and 1.
        GoodsInfoBean bean = new Gson().fromJson("{data:{check_spec:{key:'15_22'},spec:[{id:'1',spec_item:[{id:'15'},{id:'1'}]},"
                + "{id:'2',spec_item:[{id:'2'},{id:'22'}]}]}}", GoodsInfoBean.class);
        // initSelect records into each spec row the index of that row's item named in the checked
        // key.
        new SpecPop(app, bean, null).initSelect();
        assertEquals(0, bean.getData().getSpec().get(0).getSelect());
        assertEquals(1, bean.getData().getSpec().get(1).getSelect());
    }

    @Test
    public void aGoodsPageOpenedWithoutAReferrerShowsTheGoods() {
        // Started with an id but no recId extra; the page must still load and show the goods name.
        GoodInfoActivity page = start(GoodInfoActivity.class, new Intent().putExtra("id", "2"));
        await(() -> text(page.getWindow().getDecorView(), R.id.tv_name).equals("赣南脐橙"));
    }

    @Test
    public void untilTheGoodsInfoArrivesItsActionsDoNothing() {
        String url = Config.GOODS_INFO;
        Config.GOODS_INFO = "http://127.0.0.1:1/x";
        try {
            logIn();
            GoodInfoActivity page = start(GoodInfoActivity.class, new Intent().putExtra("id", "2").putExtra("recId", "0"));
            // Waits for the loading dialog to close after the failed request, so the clicks below
            // happen with no goods data.
            await(() -> !page.loading.isShowing());
            // While the data is missing, none of cart, buy, spec or coupon may start an activity.
            for (int id : new int[]{R.id.btn_add_cart, R.id.btn_buy, R.id.ll_sepc, R.id.ll_coupon}) click(page, id);
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            Config.GOODS_INFO = url;
        }
    }

    @Test
    public void loggedOutTheVideoPlaysButShareAndCartAskToLogIn() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        GoodInfoActivity page = open(home, "稻花香");
        View v = page.getWindow().getDecorView();
        // Logged out, the video still plays. The player shows and the button hides until the
        // player's own back button stops playback.
        click(page, R.id.btn_video);
        LandLayoutVideo player = page.findViewById(R.id.detail_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.isPlaying() && player.getUrl().endsWith("/public/video/g4.mp4"));
        assertEquals(View.GONE, v.findViewById(R.id.btn_video).getVisibility());
        player.getBackButton().performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_video).getVisibility());

        // Share and add-to-cart must each start the login activity while logged out.
        click(page, R.id.btn_top_right);
        next(page, LogActivity.class);
        click(page, R.id.btn_add_cart);
        next(page, LogActivity.class);
    }

    @Test
    public void aVideoClosedByItsBackButtonIsReleasedWhenThePageCloses() {
        // Built through a controller so the page can be taken through pause, stop and destroy
        // below; the test waits until goods 4 shows its video button.
        ActivityController<GoodInfoActivity> c = Robolectric.buildActivity(GoodInfoActivity.class, new Intent().putExtra("id", "4").putExtra("recId", "0")).setup();
        GoodInfoActivity page = c.get();
        await(() -> page.findViewById(R.id.btn_video).getVisibility() == View.VISIBLE);
        click(page, R.id.btn_video);
        LandLayoutVideo player = page.findViewById(R.id.detail_player);
        player.getBackButton().performClick();
        // Tearing the page down after the player was already closed must still release the player.
        c.pause().stop().destroy();
        // a released player shows its cover again
        assertEquals(View.VISIBLE, player.getChildAt(0).getVisibility());
    }

    @Test
    public void allCommentsPageOnceAndShowPicturesFullScreen() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        GoodInfoActivity page = open(home, "苹果");
        // The top comment on the goods page is kept to compare with the first row of the full
        // list.
        String newest = text(row(page.findViewById(R.id.rv_evaluate), 0), R.id.tv_content);
        click(page, R.id.ll_comment_list);
        CommentListActivity all = next(page, CommentListActivity.class);
        RecyclerView rv = all.findViewById(R.id.rv_evaluate);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The extra idle lets any late page load arrive, so a page loaded twice would show up in
        // the count.
        idle(500);
        int n = rv.getAdapter().getItemCount();
        java.util.Set<String> shown = new java.util.HashSet<>();
        // The set of texts has size n only if no comment is listed twice.
        for (int i = 0; i < n; i++) shown.add(text(row(rv, i), R.id.tv_content));
        assertEquals(n, shown.size());
        assertEquals(newest, text(row(rv, 0), R.id.tv_content));
        View first = row(rv, n - 1);
        assertEquals("很甜，包装完好。", text(first, R.id.tv_content));
        ((ViewGroup) first.findViewById(R.id.l_pictures)).getChildAt(0).performClick();
        // Tapping the first picture of that comment opens the viewer at index 0.
        assertEquals(0, ((ViewPager) watcher(all).getChildAt(0)).getCurrentItem());

        // A pull up finds no more comments, and the pull down that follows must leave the count at
        // n rather than append to it.
        drag(all.findViewById(R.id.refreshLayout), -300);
        awaitToast("没有更多了");
        drag(all.findViewById(R.id.refreshLayout), 300);
        await(() -> rv.getAdapter().getItemCount() == n);
        // Idling again after the count settles makes sure no second, late page gets appended.
        idle(500);
        assertEquals(n, rv.getAdapter().getItemCount());
    }

    @Test
    public void commentsThatFailToLoadSaySoAndTheNextPullLoadsThem() {
        String url = Config.COMMENT_LIST;
        CommentListActivity all;
        try {
            // Both the first load and the following load-more fail. ShadowToast.reset clears the
            // first toast so the second awaitToast cannot match the old one.
            Config.COMMENT_LIST = "http://127.0.0.1:1/x";
            all = start(CommentListActivity.class, new Intent().putExtra("id", "1"));
            awaitToast("网络错误");
            ShadowToast.reset();
            drag(all.findViewById(R.id.refreshLayout), -300);
            awaitToast("网络错误");
        } finally {
            Config.COMMENT_LIST = url;
        }
        RecyclerView rv = all.findViewById(R.id.rv_evaluate);
        // With the endpoint restored, a pull up loads the comments that failed before.
        drag(all.findViewById(R.id.refreshLayout), -300);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Lets the list lay out its rows before the failing refresh, so the row count below is
        // compared with a real layout.
        HomePageTest.draw();
        try {
            Config.COMMENT_LIST = "http://127.0.0.1:1/x";
            ShadowToast.reset();
            drag(all.findViewById(R.id.refreshLayout), 300);
            awaitToast("网络错误");
        } finally {
            Config.COMMENT_LIST = url;
        }
        HomePageTest.draw();
        // A failed refresh must keep the loaded rows: each adapter item still has a laid-out
        // child.
        assertEquals(rv.getAdapter().getItemCount(), rv.getChildCount());
    }

    /** A user's drag on a pull-to-refresh layout: down (dy > 0) refreshes, up loads more. */
    static void drag(View layout, float dy) {
        // Down at y 1000 and up at 1000 + dy 100 ms later, with no move events in between. For
        // example, dy -300 ends at 700, an upward drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 1000 + dy, 0));
    }

    /** From the home tab's search, the goods found by the word. */
    private GoodInfoActivity open(HomeActivity home, String word) {
        // Waits first for search results and then for the goods name, so callers get a page whose
        // data has arrived.
        click(home, R.id.btn_search);
        GoodsSelectActivity search = next(home, GoodsSelectActivity.class);
        type(search, R.id.ed_content, word);
        click(search, R.id.btn_search);
        RecyclerView rv = search.findViewById(R.id.rv_list);
        await(() -> rv.getAdapter().getItemCount() > 0);
        row(rv, 0).findViewById(R.id.ll_good).performClick();
        GoodInfoActivity page = next(search, GoodInfoActivity.class);
        await(() -> !text(page.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        return page;
    }


    private static String label(View root, int id) {
        return ((FancyButton) root.findViewById(id)).getText().toString();
    }

    /** The popup shown last over the screen. */
    static View pop(Activity a) {
        // Any view added to the content after the popup would be returned instead.
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static ImageWatcher watcher(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Only a visible viewer counts, because a closed viewer stays attached as GONE, as the
        // back-press check shows.
        for (int i = 0; i < content.getChildCount(); i++) {
            View c = content.getChildAt(i);
            if (c instanceof ImageWatcher && c.getVisibility() == View.VISIBLE) return (ImageWatcher) c;
        }
        throw new AssertionError("no picture shown full screen");
    }

    /** The stock of a goods' spec, as the shop tells it now. */
    private static String stock(String goods, String item) throws Exception {
        // Writing a body makes this a POST of the same para form the app builds with
        // HttpSend.getGoodsInfo and an empty first argument. It then scans data.total_spec for the
        // item id and returns null if the item is absent.
        HttpURLConnection c = (HttpURLConnection) new URL(Config.GOODS_INFO).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("para=" + URLEncoder.encode(HttpSend.getGoodsInfo("", goods), "UTF-8")).getBytes());
        for (JsonElement e : new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("total_spec"))
            if (e.getAsJsonObject().get("item_id").getAsString().equals(item)) return e.getAsJsonObject().get("store_count").getAsString();
        return null;
    }
}
