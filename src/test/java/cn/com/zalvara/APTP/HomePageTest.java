/*
 * Tests the home activity: where each banner, nav entry, marquee notice and promo cell leads, and
 * the category tabs with their goods lists. It also covers behaviour after recreation and
 * teardown, and the version check at start. Navigation is checked through the intents Robolectric
 * records, each consumed once by started(). Clicks and started() calls must therefore come in the
 * same order. Failures are forced by pointing a static Config URL at a closed local port and
 * restoring it in finally; one test instead empties the server's notice list by reflection.
 * GoodsPageTest reuses draw from here.
 */
package cn.com.zalvara.APTP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.FlashActivity;
import cn.com.zalvara.APTP.ui.main.ForestGoodsActivity;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.ui.main.GoodsCateActivity;
import cn.com.zalvara.APTP.ui.main.HomeFragment;
import cn.com.zalvara.APTP.ui.main.LiveListActivity;
import cn.com.zalvara.APTP.ui.main.MainFragment;
import cn.com.zalvara.APTP.ui.main.NewsActivity;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.ui.other.WebActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import shopstub.ShopServer;

import static cn.com.zalvara.APTP.GoodsPageTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home page, home category tabs, update check at start. */
public class HomePageTest extends AppTest {

    @Test
    public void homePageLeadsWhereEachFlagSays() {
        HomeActivity home = openHome();
        Banner banner = home.findViewById(R.id.banner);
        assertEquals(3, banner.getImageViews().size());
        banner.getImageViews().get(0).performClick();
        assertGoods(started(home, GoodInfoActivity.class), "4");
        banner.getImageViews().get(1).performClick();
        assertEquals("3", started(home, GoodsCateActivity.class).getStringExtra("id"));
        banner.getImageViews().get(2).performClick();
        assertPage(started(home, WebActivity.class), "/page/notice/1");

        RecyclerView nav = home.findViewById(R.id.rv_cate);
        assertEquals("新闻动态", text(row(nav, 0), R.id.tv_name));
        row(nav, 0).performClick();
        started(home, NewsActivity.class);
        row(nav, 1).performClick();
        assertEquals("限时抢购", started(home, FlashActivity.class).getStringExtra("title"));
        row(nav, 2).performClick();
        started(home, ForestGoodsActivity.class);
        // Nav entry 3 needs login: at first it starts the login screen, and after logIn the same
        // tap starts the live list.
        row(nav, 3).performClick();
        started(home, LogActivity.class);
        logIn();
        row(nav, 3).performClick();
        started(home, LiveListActivity.class);

        MarqueeView marquee = home.findViewById(R.id.marqueeView);
        assertEquals("新用户注册送优惠券", text(marquee.getChildAt(0)));
        marquee.getChildAt(0).performClick();
        assertPage(started(home, WebActivity.class), "/page/notice/1");
        // The marquee flips on the main looper's clock, so idling 3 s brings up the next notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("春节期间发货安排", text(marquee.getCurrentView()));
        // tv_look opens the notice the marquee shows now, notice 2, not the first one.
        click(home, R.id.tv_look);
        assertPage(started(home, WebActivity.class), "/page/notice/2");

        // The four promo cells each have their own target: a goods, a category, a notice and
        // another goods.
        click(home, R.id.rl_1);
        assertGoods(started(home, GoodInfoActivity.class), "3");
        click(home, R.id.rl_2);
        assertEquals("1", started(home, GoodsCateActivity.class).getStringExtra("id"));
        click(home, R.id.rl_3);
        assertPage(started(home, WebActivity.class), "/page/notice/2");
        click(home, R.id.rl_4);
        assertGoods(started(home, GoodInfoActivity.class), "1");
    }

    @Test
    public void withoutTheHomeDataThePromoCellsDoNothing() {
        String url = Config.MAIN;
        // With the home request failing, the promo cells get no data and tapping them must start
        // nothing.
        Config.MAIN = "http://127.0.0.1:1/x";
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Waits only for the cells to be inflated, not for data that never comes.
            await(() -> home.findViewById(R.id.rl_1) != null);
            for (int id : new int[]{R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4}) click(home, id);
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            Config.MAIN = url;
        }
    }

    @Test
    public void withNoNoticesLookOpensNothing() throws Exception {
        // the shop has no notices for a while
        Field f = ShopServer.class.getDeclaredField("db");
        f.setAccessible(true);
        Object db = f.get(null), home = db.getClass().getMethod("get", String.class).invoke(db, "home");
        Object notices = home.getClass().getMethod("get", String.class).invoke(home, "notice");
        Method put = home.getClass().getMethod("add", String.class, notices.getClass().getSuperclass());
        put.invoke(home, "notice", notices.getClass().newInstance());
        try {
            HomeActivity page = openHome();
            click(page, R.id.tv_look);
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            // Puts the original list back so later tests see the notices again.
            put.invoke(home, "notice", notices);
        }
    }

    @Test
    public void inviteNeedsLogin() {
        click(openHome(), R.id.iv_ad);
        // Logged out, the invite image only shows a toast.
        assertEquals("请先登录", toast());
    }

    @Test
    public void categoryTabsLoadTheirGoodsRefreshAndOpenThem() {
        HomeActivity home = openHome();
        ViewPager vp = home.findViewById(R.id.vp);
        // The tab strip's first child holds one view per tab, so tab titles and clicks go through
        // its children.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab)).getChildAt(0);
        assertEquals("首页 水果 粮油", text(tabs.getChildAt(0)) + " " + text(tabs.getChildAt(1)) + " " + text(tabs.getChildAt(2)));
        tabs.getChildAt(1).performClick();
        View page = ((FragmentPagerAdapter) vp.getAdapter()).getItem(1).getView();
        RecyclerView goods = page.findViewById(R.id.rv_goods);
        await(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("红富士苹果", text(row(goods, 0), R.id.tv_name));
        assertEquals("赣南脐橙", text(row(goods, 1), R.id.tv_name));

        View refresh = page.findViewById(R.id.refreshLayout);
        // A hand-made pull down of 590 px over 300 ms. The list empties at once, because the
        // refresh clears it before reloading, and then refills to 2.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 600, 0));
        assertEquals(0, goods.getAdapter().getItemCount());
        await(() -> goods.getAdapter().getItemCount() == 2);

        row(goods, 1).findViewById(R.id.ll_good).performClick();
        // Row 1 is goods 2, opened with recId 0 and not as a referral.
        assertGoods(started(home, GoodInfoActivity.class), "2");
    }

    @Test
    public void aCategoryRefreshThatFailsSaysSoAndTheNextOneLoads() {
        HomeActivity home = openHome();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        View page = ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.vp)).getAdapter()).getItem(1).getView();
        RecyclerView goods = page.findViewById(R.id.rv_goods);
        await(() -> goods.getAdapter().getItemCount() == 2);
        // Lets rows lay out before the failing refresh.
        draw();
        String cate = Config.CATE;
        try {
            Config.CATE = "http://127.0.0.1:1/x";
            drag(page.findViewById(R.id.refreshLayout), 300);
            awaitToast("网络错误");
        } finally {
            Config.CATE = cate;
        }
        tapShown(goods, R.id.ll_good);
        drag(page.findViewById(R.id.refreshLayout), 300);
        // The next pull, with the real endpoint back, loads both goods again.
        await(() -> goods.getAdapter().getItemCount() == 2);
        row(goods, 1).findViewById(R.id.ll_good).performClick();
        assertGoods(started(home, GoodInfoActivity.class), "2");
    }

    @Test
    public void afterTurningThePhoneTheHomeTabStillShowsItsPagesAndTheirGoods() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits for the home data before recreating, so the fragments have state to restore.
        await(() -> ((RecyclerView) c.get().findViewById(R.id.rv_cate)).getAdapter() != null);
        // recreate rebuilds the activity as a rotation does; the fragment manager then holds both
        // the restored home fragment and a newly added one.
        c.recreate();
        List<MainFragment> homes = new ArrayList<>();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) if (f instanceof MainFragment) homes.add((MainFragment) f);
        // the home tab added last is the one on top
        ViewPager vp = homes.get(homes.size() - 1).getView().findViewById(R.id.vp);
        await(() -> vp.getChildCount() > 0);
        // the restored one reuses its restored category pages
        MainFragment restored = homes.get(0);
        await(() -> ((ViewPager) restored.getView().findViewById(R.id.vp)).getAdapter() != null);
        ((ViewGroup) ((ViewGroup) restored.getView().findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        // The second category page is found by FragmentPagerAdapter's tag android:switcher:<pager
        // id>:<position>, which shows the restored pager reuses its restored fragment.
        RecyclerView goods = restored.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1").getView().findViewById(R.id.rv_goods);
        await(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("红富士苹果", text(row(goods, 0), R.id.tv_name));
    }

    @Test
    public void leavingHomeWhileItsPageReloadsNeitherCrashesNorKeepsTheChatLoginReceiver() {
        String main = Config.MAIN, cate = Config.CATE;
        Config.MAIN = Config.CATE = "http://127.0.0.1:1/x";
        try {
            ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
            ViewPager vp = c.get().findViewById(R.id.vp);
            // Waits until the home fragment's loading dialog closes after the failed first load.
            await(() -> vp.getAdapter() != null && !((HomeFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(0)).loading.isShowing());
            // the home page failed to load; coming back to its tab asks again, and the user leaves before the answer
            Config.MAIN = main;
            ViewGroup tabs = (ViewGroup) ((ViewGroup) c.get().findViewById(R.id.tab)).getChildAt(0);
            tabs.getChildAt(1).performClick();
            // Switching to another tab and back asks for the home page again.
            tabs.getChildAt(0).performClick();
            c.pause().stop().destroy();
            // The idle lets the late answer arrive after the activity is destroyed, where a crash
            // would surface.
            idle(1000);
            // No receiver for the LOGIN action may stay registered with the application once the
            // activity is gone.
            assertEquals(0, shadowOf(app).getReceiversForIntent(new Intent("LOGIN")).size());
        } finally {
            Config.MAIN = main;
            Config.CATE = cate;
        }
    }

    @Test
    public void updateDialogOnlyWhenTheServerHasANewerVersion() {
        // The installed version is set through the package manager shadow, and the next assertion
        // confirms the app reads it back.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        assertEquals("1.1", MyUtils.getVersionName(app));
        openHome();
        // Idles long enough that a late dialog would already have appeared.
        idle(1500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // A fresh activity repeats the check with 1.0 installed, which is now older than the 1.1
        // the dialog title offers.
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.1版本？", shadowOf(dialog).getTitle().toString());
        // The positive button starts the download, and the test waits for the toast that ends it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("下载完成");
    }

    static HomeActivity openHome() {
        // Returns only once the nav list has an adapter, so callers can click home cells and
        // banners right away.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> {
            RecyclerView nav = home.findViewById(R.id.rv_cate);
            return nav.getAdapter() != null;
        });
        return home;
    }



    /** Lets the screen draw again, as a phone does between frames. */
    static void draw() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the given view in each row that a list shows once the screen has drawn again. */
    static void tapShown(RecyclerView rv, int id) {
        draw();
        // Only children laid out on screen are tapped, not every adapter item, so rows off screen
        // are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) rv.getChildAt(i).findViewById(id).performClick();
    }

    static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    static Intent started(Activity from, Class<?> cls) {
        // Consumes the next recorded intent; if nothing was started, the null intent makes the
        // component lookup throw before the class check.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static void assertGoods(Intent i, String id) {
        assertEquals(id, i.getStringExtra("id"));
        assertEquals("0", i.getStringExtra("recId"));
        // IS_REC defaults to true here, so a missing extra fails just as a true one would.
        assertFalse(i.getBooleanExtra("IS_REC", true));
    }

    static void assertPage(Intent i, String path) {
        // Notice pages are Config.DOMAN plus the path, with a fixed title.
        assertEquals(Config.DOMAN + path, i.getStringExtra("url"));
        assertEquals("详情", i.getStringExtra("title"));
    }
}
