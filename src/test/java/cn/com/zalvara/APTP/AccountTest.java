/*
 * Drives the register, login, logout and password-reset screens end to end under Robolectric
 * against the local ShopServer, reading the codes it sent through ShopServer.lastCode. Each test
 * walks the screens as a user would, using AppTest's helpers to type, tap, move to the next
 * started activity and wait for toasts. Each test checks both the toasts and the saved login state
 * in pref. The private helpers open the me tab, hand results back between screens, read the
 * get-code button and make fresh mobile numbers.
 */
package cn.com.zalvara.APTP;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import mehdi.sakout.fancybuttons.FancyButton;

import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.me.SetActivity;
import cn.com.zalvara.APTP.ui.other.ForgetPwdActivity;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.ui.other.RegActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import shopstub.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in and out, reset the password, and the MyUtils rules they rest on. */
public class AccountTest extends AppTest {

    /** The home screen with the me tab shown. */
    private HomeActivity meTab() {
        // setup() runs the home activity through create, start and resume, and tapping the tab
        // bar's fourth child brings up the me tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((CommonTabLayout) home.findViewById(R.id.tablayout)).getChildAt(3).performClick();
        return home;
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    private static void returnTo(Activity caller, Activity done) {
        ShadowActivity s = shadowOf(done);
        // The request intent is peeked from the caller's started-for-result list, and the result
        // code and intent come from the finished screen; together they trigger the caller's
        // onActivityResult.
        shadowOf(caller).receiveResult(shadowOf(caller).peekNextStartedActivityForResult().intent, s.getResultCode(), s.getResultIntent());
    }


    private static String code(Activity a) {
        // While counting down, the get-code button shows the seconds left, and it shows 重新获取 once
        // done, as the register test checks.
        return ((FancyButton) a.findViewById(R.id.btn_getcode)).getText().toString();
    }

    private static String newMobile() {
        // Makes a 137 number from the last eight digits of the microsecond clock, e.g.
        // 123456789012 µs gives 13756789012, so each call yields an 11-digit number unlikely to be
        // registered yet.
        return String.format("137%08d", System.nanoTime() / 1000 % 100000000);
    }

    @Test
    public void registersWithACodeAndAReferrerFromTheLoginScreen() {
        HomeActivity home = meTab();
        click(home, R.id.tv_log);
        LogActivity log = next(home, LogActivity.class);
        click(log, R.id.tv_reg);
        RegActivity reg = next(log, RegActivity.class);

        String mobile = newMobile();
        // Dropping the first digit leaves ten digits, which are refused on the spot, so the toast
        // is read without waiting for the network.
        type(reg, R.id.ed_phone, mobile.substring(1));
        click(reg, R.id.btn_getcode);
        assertEquals("请输入正确的手机号码", toast());
        type(reg, R.id.ed_phone, mobile);
        click(reg, R.id.btn_getcode);
        awaitToast("验证码已发送");
        int left = Integer.parseInt(code(reg));
        // The countdown starts from at most 90, and the lower bound allows for ticks that already
        // ran while the code request went out.
        assertTrue(left > 85 && left <= 90);
        // Advancing the looper clock by 10 seconds runs ten ticks, so the count drops by exactly
        // 10. The 81 more seconds below pass the 90-second mark and reset the button.
        shadowOf(reg.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(left - 10, Integer.parseInt(code(reg)));
        shadowOf(reg.getMainLooper()).idleFor(Duration.ofSeconds(81));
        assertEquals("重新获取", code(reg));

        String code = ShopServer.lastCode(mobile);
        // Each commit fixes one field at a time: first a wrong code, then an unknown referrer,
        // then the referrer 100001, which the server accepts.
        type(reg, R.id.ed_code, code + "0");
        type(reg, R.id.ed_pwd, PASSWORD);
        click(reg, R.id.btn_commit);
        awaitToast("验证码错误");
        type(reg, R.id.ed_code, code);
        type(reg, R.id.ed_sn, "999999");
        click(reg, R.id.btn_commit);
        awaitToast("推荐码不存在");
        type(reg, R.id.ed_sn, "100001");
        click(reg, R.id.btn_commit);
        await(() -> reg.isFinishing());
        assertTrue(pref.getIsLog());
        assertEquals(mobile, pref.getUserName());
        // The login screen finishes itself once it gets the register screen's result, and home
        // then shows the logged-in block.
        returnTo(log, reg);
        assertTrue(log.isFinishing());
        assertTrue(shown(home, R.id.ll_loged));
        assertFalse(shown(home, R.id.ll_log));
    }

    @Test
    public void registerAsksOneCodePerCountdownAndStopsItWhenLeft() {
        oneCodePerCountdownStoppedWithTheScreen(RegActivity.class, newMobile());
    }

    /** A get-code tap during the countdown keeps the code typed; going back stops the countdown. */
    private static void oneCodePerCountdownStoppedWithTheScreen(Class<? extends Activity> cls, String mobile) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls).setup();
        Activity a = c.get();
        type(a, R.id.ed_phone, mobile);
        click(a, R.id.btn_getcode);
        awaitToast("验证码已发送");
        String code = ShopServer.lastCode(mobile);
        type(a, R.id.ed_code, code);
        // A second tap while the countdown runs must not send a new code, as lastCode stays
        // unchanged, and must not clear the code already typed.
        click(a, R.id.btn_getcode);
        idle(500);
        assertEquals(code, text(a.getWindow().getDecorView(), R.id.ed_code));
        assertEquals(code, ShopServer.lastCode(mobile));
        String left = code(a);
        click(a, R.id.btn_back);
        // The screen is paused, stopped and destroyed, then the clock runs past 90 seconds, and
        // the button text must stay frozen at its last value.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals(left, code(a));
    }

    @Test
    public void logsInRefusingAWrongPasswordThenLogsOutAndInAgain() {
        HomeActivity home = meTab();
        click(home, R.id.tv_log);
        LogActivity log = next(home, LogActivity.class);
        // Ten digits and a blank password are refused locally with an immediate toast, while a
        // wrong password needs the server's answer.
        type(log, R.id.ed_phone, "1380000000");
        type(log, R.id.ed_pwd, PASSWORD);
        click(log, R.id.btn_commit);
        assertEquals("请输入正确的手机号码", toast());
        type(log, R.id.ed_phone, MOBILE);
        type(log, R.id.ed_pwd, " ");
        click(log, R.id.btn_commit);
        assertEquals("请输入正确的密码", toast());
        type(log, R.id.ed_pwd, PASSWORD + "9");
        click(log, R.id.btn_commit);
        awaitToast("手机号或密码错误");
        assertFalse(pref.getIsLog());
        type(log, R.id.ed_pwd, PASSWORD);
        click(log, R.id.btn_commit);
        awaitToast("登录成功");
        assertTrue(log.isFinishing());
        assertEquals("1", pref.getUserId());
        assertTrue(shown(home, R.id.ll_loged));

        click(home, R.id.ll_set);
        SetActivity set = next(home, SetActivity.class);
        // Logout asks for confirmation; btn_sure clears the saved id to an empty string, and home
        // goes back to the login block.
        click(set, R.id.ll_logout);
        click(set, R.id.btn_sure);
        assertTrue(set.isFinishing());
        assertFalse(pref.getIsLog());
        assertEquals("", pref.getUserId());
        assertTrue(shown(home, R.id.ll_log));

        click(home, R.id.tv_log);
        log = next(home, LogActivity.class);
        type(log, R.id.ed_phone, MOBILE);
        type(log, R.id.ed_pwd, PASSWORD);
        click(log, R.id.btn_commit);
        await(() -> pref.getIsLog());
        assertTrue(shown(home, R.id.ll_loged));
    }

    @Test
    public void resetsAForgottenPasswordWithACodeThenLogsInWithTheNewOne() {
        String mobile = registerNewUser();
        pref.clear();
        LogActivity log = start(LogActivity.class, new Intent());
        click(log, R.id.tv_forget);
        ForgetPwdActivity forget = next(log, ForgetPwdActivity.class);
        // A fresh number is never registered, so asking for a code is refused with 该手机号未注册.
        type(forget, R.id.ed_phone, newMobile());
        click(forget, R.id.btn_getcode);
        awaitToast("该手机号未注册");
        type(forget, R.id.ed_phone, mobile);
        click(forget, R.id.btn_getcode);
        awaitToast("验证码已发送");
        String code = ShopServer.lastCode(mobile);
        type(forget, R.id.ed_code, code + "0");
        type(forget, R.id.ed_pwd, "654321");
        click(forget, R.id.btn_commit);
        awaitToast("验证码错误");
        type(forget, R.id.ed_code, code);
        click(forget, R.id.btn_commit);
        awaitToast("重置密码成功,请重新登录");
        assertTrue(forget.isFinishing());
        returnTo(log, forget);
        // After the reset result, the login screen holds the mobile and leaves the password field
        // empty.
        assertEquals(mobile, text(log.getWindow().getDecorView(), R.id.ed_phone));
        assertEquals("", text(log.getWindow().getDecorView(), R.id.ed_pwd));

        type(log, R.id.ed_pwd, PASSWORD);
        click(log, R.id.btn_commit);
        awaitToast("手机号或密码错误");
        type(log, R.id.ed_pwd, "654321");
        click(log, R.id.btn_commit);
        awaitToast("登录成功");
        assertTrue(pref.getIsLog());
    }

    @Test
    public void resetAsksOneCodePerCountdownAndStopsItWhenLeft() {
        oneCodePerCountdownStoppedWithTheScreen(ForgetPwdActivity.class, MOBILE);
    }

    @Test
    public void readsTheResultAndChecksMobiles() {
        // isSuccess accepts result as the string '0' or the number 0 and rejects '1' or a missing
        // result. getResult gives the value as text, and a JSON null as an empty string.
        assertTrue(MyUtils.isSuccess(json("{result:'0',msg:'ok'}")));
        assertTrue(MyUtils.isSuccess(json("{result:0}")));
        assertFalse(MyUtils.isSuccess(json("{result:'1',msg:'手机号或密码错误'}")));
        assertFalse(MyUtils.isSuccess(json("{msg:'x'}")));
        assertEquals("2", MyUtils.getResult(json("{result:'2'}")));
        assertEquals("", MyUtils.getResult(json("{result:null}")));

        // Among these cases, only the 11-digit number starting with 1 passes isMobile; 10 or 12
        // digits, a leading 2, a letter and null all fail.
        assertTrue(MyUtils.isMobile("13800000001"));
        assertFalse(MyUtils.isMobile("1380000000"));
        assertFalse(MyUtils.isMobile("138000000011"));
        assertFalse(MyUtils.isMobile("23800000001"));
        assertFalse(MyUtils.isMobile("1380000000a"));
        assertFalse(MyUtils.isMobile(null));
    }

    private static JsonObject json(String s) {
        // JsonParser.parse is lenient, which is why the unquoted keys and single-quoted values
        // above can be parsed.
        return new JsonParser().parse(s).getAsJsonObject();
    }
}
