/*
 * Robolectric tests for the me tab on the home screen and for the settings and referrer-code
 * screens it opens. meTab builds HomeActivity, selects the fourth tab, and stores home and the
 * tab's view in fields, which tap, started and shown then read, so each test calls meTab before
 * them. started taps an entry and checks which activity it launched. Tests that need the profile
 * request to fail or stall point Config.ME_INDEX elsewhere and restore it in finally.
 */
package cn.com.zalvara.APTP;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.SignInActivity;
import cn.com.zalvara.APTP.ui.me.AddressActivity;
import cn.com.zalvara.APTP.ui.me.BindCodeActivity;
import cn.com.zalvara.APTP.ui.me.CollectionActivity;
import cn.com.zalvara.APTP.ui.me.EditUserActivity;
import cn.com.zalvara.APTP.ui.me.OrderActivity;
import cn.com.zalvara.APTP.ui.me.SetActivity;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.ui.other.WebActivity;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, referrer code, the me tab. */
public class MeTest extends AppTest {
    private HomeActivity home;
    private View me;

    /** Opens the home screen and picks the me tab, as a user does. */
    private void meTab() {
        // The tab at index 3 is assumed to be the fragment at index 3 as well.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((CommonTabLayout) home.findViewById(R.id.tablayout)).getChildAt(3).performClick();
        idle(0);
        me = home.getSupportFragmentManager().getFragments().get(3).getView();
        assertTrue(me.isShown());
    }

    private void tap(int id) {
        // Idling before and after the click lets pending work run first and the click's own
        // effects finish before any check.
        idle(0);
        me.findViewById(id).performClick();
        idle(0);
    }

    private Intent started(int id, Class<?> cls) {
        // When nothing was started, i is null and the class check throws.
        tap(id);
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private boolean shown(int id) {
        return me.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The seeded user's order counts as the stand-in has them now (other tests change that user's orders). */
    private static JsonObject orderCounts() {
        // A one-element array lets the callback hand back its result. The call blocks until
        // success arrives; a failure leaves the slot null, so the wait never ends.
        JsonObject[] r = new JsonObject[1];
        OkHttpUtils.post(Config.ME_INDEX, "para", HttpSend.getMeIndex("1"), new OkHttpUtils.HttpCallBack() {
            public void success(String s) {
                r[0] = new JsonParser().parse(s).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("order_num");
            }

            public void fild() {
            }
        });
        await(() -> r[0] != null);
        return r[0];
    }

    @Test
    public void meTabShowsTheProfileAndOpensEachEntry() {
        logIn();
        meTab();
        await(() -> text(me, R.id.tv_name).equals("小林"));
        assertTrue(shown(R.id.ll_loged));
        assertFalse(shown(R.id.ll_log));
        assertEquals("128.00", text(me, R.id.tv_pv));
        assertEquals("30", text(me, R.id.tv_active));
        assertEquals("2/1", text(me, R.id.tv_warrant));
        assertEquals("推荐码: 100001", text(me, R.id.tv_sn));
        // Order counts are read live, and each badge is shown only for a count other than "0", in
        // which case it displays that number.
        JsonObject num = orderCounts();
        int[] badges = {R.id.msg_wait_pay, R.id.msg_wait_send, R.id.msg_wait_get, R.id.msg_wait_comment};
        String[] keys = {"WAITPAY", "WAITSEND", "WAITRECEIVE", "WAITCCOMMENT"};
        for (int i = 0; i < 4; i++) {
            String n = num.get(keys[i]).getAsString();
            assertEquals(!n.equals("0"), shown(badges[i]));
            if (shown(badges[i])) assertEquals(n, text(me, badges[i]));
        }

        tap(R.id.btn_copy);
        assertEquals("已复制", toast());
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        int[] orders = {R.id.ll_all, R.id.ll_waitpay, R.id.ll_waitsend, R.id.ll_waitget, R.id.ll_over};
        // The five order entries open OrderActivity with "curent" set to their position 0 to 4, in
        // layout order.
        for (int i = 0; i < orders.length; i++) assertEquals(i, started(orders[i], OrderActivity.class).getIntExtra("curent", -1));
        assertEquals("ADDRESS_IN_TYPE_ME", started(R.id.ll_address, AddressActivity.class).getStringExtra("ADDRESS_IN_TYPE"));
        started(R.id.ll_collection, CollectionActivity.class);
        started(R.id.btn_checkin, SignInActivity.class);
        started(R.id.ll_set, SetActivity.class);
        assertTrue(started(R.id.ll_center, EditUserActivity.class).getStringExtra("data").contains("\"nickname\":\"小林\""));
        // These three entries open nothing.
        for (int id : new int[]{R.id.ll_pv, R.id.ll_warrant, R.id.ll_active}) {
            tap(id);
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void entriesThatNeedTheProfileWaitForIt() {
        logIn();
        String url = Config.ME_INDEX;
        Config.ME_INDEX = "http://127.0.0.1:1/x";
        try {
            meTab();
            for (int id : new int[]{R.id.ll_bind, R.id.ll_center, R.id.btn_copy}) {
                tap(id);
                assertNull(shadowOf(home).getNextStartedActivity());
            }
        } finally {
            Config.ME_INDEX = url;
        }
    }

    @Test
    public void leavingBeforeTheProfileArrives() throws Exception {
        logIn();
        String url = Config.ME_INDEX;
        try (SlowServer slow = new SlowServer()) {
            Config.ME_INDEX = slow.url;
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            idle(500);
            home.pause().stop().destroy();
            slow.answer();
            idle(500);
        } finally {
            Config.ME_INDEX = url;
        }
    }

    @Test
    public void loggedOutEntriesAskForLoginAndLoggingInFillsTheTab() {
        // Logged out, nine entries show the login prompt and start nothing, the check-in opens
        // login, and settings still opens.
        meTab();
        assertTrue(shown(R.id.ll_log));
        assertFalse(shown(R.id.ll_loged));
        for (int id : new int[]{R.id.ll_all, R.id.ll_waitpay, R.id.ll_waitsend, R.id.ll_waitget, R.id.ll_over,
                R.id.ll_address, R.id.ll_bind, R.id.ll_center, R.id.ll_collection}) {
            tap(id);
            assertEquals("请先登录!", toast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        started(R.id.btn_checkin, LogActivity.class);
        started(R.id.ll_set, SetActivity.class);

        tap(R.id.tv_log);
        LogActivity log = next(home, LogActivity.class);
        type(log, R.id.ed_phone, MOBILE);
        type(log, R.id.ed_pwd, PASSWORD);
        click(log, R.id.btn_commit);
        await(() -> text(me, R.id.tv_name).equals("小林"));
        assertTrue(shown(R.id.ll_loged));
        assertFalse(shown(R.id.ll_log));
    }

    @Test
    public void settingsShowCacheAndVersionOpenAboutAndLogOutAfterConfirming() throws Exception {
        // A 3 KB file in COMPRESS_PATH makes sure the shown cache size is not "0kb" before it is
        // cleared.
        File cached = new File(Config.COMPRESS_PATH, "me-test.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        logIn();
        meTab();
        await(() -> text(me, R.id.tv_name).equals("小林"));
        tap(R.id.ll_set);
        SetActivity set = next(home, SetActivity.class);
        assertEquals("设置", text(set.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("当前版本V1.0", text(set.getWindow().getDecorView(), R.id.tv_version));
        assertFalse(text(set.getWindow().getDecorView(), R.id.tv_cache).equals("0kb"));
        click(set, R.id.ll_cache);
        assertEquals("0kb", text(set.getWindow().getDecorView(), R.id.tv_cache));
        assertEquals("清除缓存成功", toast());
        assertFalse(cached.exists());

        // Each click on the settings screen follows an idle so the previous screen change has
        // finished.
        idle(0);
        click(set, R.id.ll_abult);
        WebActivity web = next(set, WebActivity.class);
        assertEquals("关于我们", text(web.getWindow().getDecorView(), R.id.tv_title));
        ViewGroup x5 = web.findViewById(R.id.x5_webview);
        // The page is the first child of x5_webview, and its last loaded URL must be Config.ABULT.
        assertEquals(Config.ABULT, shadowOf((WebView) x5.getChildAt(0)).getLastLoadedUrl());

        idle(0);
        click(set, R.id.ll_logout);
        assertEquals("您确定要退出登录吗？", text(set.getWindow().getDecorView(), R.id.tv_content));
        // Cancelling the logout dialog keeps the user logged in and the screen open. Confirming
        // logs out, closes settings and returns the tab to its logged-out state with every order
        // badge hidden.
        click(set, R.id.btn_cancel);
        assertTrue(pref.getIsLog());
        assertFalse(set.isFinishing());
        idle(0);
        click(set, R.id.ll_logout);
        click(set, R.id.btn_sure);
        assertFalse(pref.getIsLog());
        assertTrue(set.isFinishing());
        idle(0);
        assertTrue(shown(R.id.ll_log));
        assertFalse(shown(R.id.ll_loged));
        for (int id : new int[]{R.id.msg_wait_pay, R.id.msg_wait_send, R.id.msg_wait_get, R.id.msg_wait_comment}) assertFalse(shown(id));
    }

    @Test
    public void bindsAKnownReferrerCodeOnly() {
        // Waits for the profile to load because the bind entry does nothing before it arrives. An
        // empty code is refused on the spot, an unknown code is refused by the server with the
        // screen left open, and the seeded code 100001 binds and closes it.
        registerNewUser();
        meTab();
        await(() -> text(me, R.id.tv_sn).startsWith("推荐码: 1"));
        tap(R.id.ll_bind);
        BindCodeActivity bind = next(home, BindCodeActivity.class);
        View v = bind.getWindow().getDecorView();
        assertEquals(View.GONE, v.findViewById(R.id.tv_code).getVisibility());
        click(bind, R.id.btn_top_right);
        assertEquals("请输入正确的推荐码", toast());
        type(bind, R.id.ed_code, "999999");
        idle(0);
        click(bind, R.id.btn_top_right);
        awaitToast("推荐码不存在");
        assertFalse(bind.isFinishing());
        type(bind, R.id.ed_code, "100001");
        idle(0);
        click(bind, R.id.btn_top_right);
        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());

        idle(500);
        tap(R.id.ll_bind);
        // After binding, the screen shows the bound code read-only: the text is visible, while the
        // input and the submit button are hidden.
        BindCodeActivity again = next(home, BindCodeActivity.class);
        v = again.getWindow().getDecorView();
        assertEquals("100001", text(v, R.id.tv_code));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_code).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ed_code).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.btn_top_right).getVisibility());
    }
}
