/*
 * Tests the home activity's shell: the bottom tabs and the cart badge, the double back press to
 * quit, and opening goods from a shared code on the clipboard. A shared code is a fixed prefix
 * followed by AES.Encrypt of the sharer id and goods id joined by a comma, wrapped in ✐ marks.
 * Both the login and home screens read such a code and open the goods page as a referral. Referral
 * credits are counted from the shop server's static db by reflection.
 */
package cn.com.zalvara.APTP;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.com.zalvara.APTP.db.DBHelper;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.utils.AES;
import shopstub.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell and shared goods links. */
public class HomeShellTest extends AppTest {

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void cartTabNeedsLoginAndTheBadgeShowsTheServerCount() {
        HomeActivity home = home();
        CommonTabLayout tabs = home.findViewById(R.id.tablayout);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup box = (ViewGroup) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            TextView title = (TextView) box.getChildAt(1);
            // A title counts as shown only if it is at least one text size tall and fits inside
            // its box, which leaves out labels that are laid out but clipped.
            if (title.getHeight() >= title.getTextSize() && title.getTop() >= 0 && title.getBottom() <= box.getHeight()) shown.append(title.getText()).append(' ');
        }
        assertEquals("首页 分类 购物车 我的 ", shown.toString());
        tabs.getChildAt(2).performClick();
        // The cart tab, while logged out, opens login and leaves the first tab selected.
        next(home, LogActivity.class);
        assertEquals(0, tabs.getCurrentTab());

        registerNewUser();
        tabs.getChildAt(2).performClick();
        assertEquals(2, tabs.getCurrentTab());
        assertNull(shadowOf(home).getNextStartedActivity());

        GoodInfoActivity goods = start(GoodInfoActivity.class, new Intent().putExtra("id", "2").putExtra("recId", "0"));
        await(() -> !text(goods.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        click(goods, R.id.btn_add_cart);
        awaitToast("添加购物车成功");
        TextView badge = tabs.getMsgView(2);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // A second new user has an empty cart, so the badge must hide.
        registerNewUser();
        await(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() {
        HomeActivity home = home();
        tabsOf(home).getChildAt(2).performClick();
        LogActivity log = next(home, LogActivity.class);
        back(home);
        awaitToast("再按一次退出APP");
        assertFalse(home.isFinishing());
        // 2.1 s passes the two-second window, so the next back only shows the hint again and the
        // one after it quits.
        idle(2100);
        back(home);
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
        // Quitting also finishes the login screen opened earlier.
        assertTrue(log.isFinishing());
    }

    @Test
    public void theExitHintsThreadEndsAfterTheHint() {
        back(home());
        awaitToast("再按一次退出APP");
        // The clock moves on in each round, as the hint's thread may post its quit only after a move.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Threads are matched by class name; any class whose name starts with HomeActivity's
            // name and a $ is an inner or anonymous class of it.
            return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith(HomeActivity.class.getName() + "$"));
        });
    }

    @Test
    public void aSharedLinkOpensTheGoodsAndCreditsTheReferrerOnce() {
        registerNewUser();
        String sharer = pref.getUserId();
        // Clears the stored login so the code is read with no one logged in.
        pref.clear();
        // For example, sharer 17 gives the encrypted text of "17,2", that is, goods 2.
        String link = "好物分享✐" + AES.Encrypt(sharer + ",2") + "✐";
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, link));

        LogActivity log = start(LogActivity.class, new Intent());
        // The login screen itself reads the clipboard and starts the goods page.
        Intent open = shadowOf(log).getNextStartedActivity();
        assertEquals(GoodInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        assertEquals(sharer, open.getStringExtra("recId"));
        assertTrue(open.getBooleanExtra("IS_REC", false));
        Robolectric.buildActivity(GoodInfoActivity.class, open).setup();
        // Opening the page credits the sharer once, stores the code as a key and removes the
        // framed code from the clipboard.
        await(() -> referrals(sharer) == 1);
        assertTrue(DBHelper.isHaveKey(AES.Encrypt(sharer + ",2")));
        assertFalse(String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()).contains("✐"));

        cm.setPrimaryClip(ClipData.newPlainText(null, link));
        // The same link is pasted again and read by the home activity this time: the goods still
        // open, but the stored key prevents a second credit.
        GoodInfoActivity again = next(home(), GoodInfoActivity.class);
        await(() -> !text(again.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        // The idle gives any second credit time to arrive before the count is checked.
        idle(300);
        assertEquals(1, referrals(sharer));
    }

    @Test
    public void aSharedCodeWithoutACommaOpensNothing() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a comma the decrypted text has no goods id, so neither screen may open anything.
        cm.setPrimaryClip(ClipData.newPlainText(null, "好物分享✐" + AES.Encrypt("2") + "✐"));
        assertNull(shadowOf(start(LogActivity.class, new Intent())).getNextStartedActivity());
        assertNull(shadowOf(home()).getNextStartedActivity());
    }

    private static CommonTabLayout tabsOf(HomeActivity home) {
        return home.findViewById(R.id.tablayout);
    }

    private static void back(HomeActivity home) {
        // Both down and up are sent so the activity sees one complete key press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Referral credits the stand-in has recorded for this user. */
    private static int referrals(String userId) {
        try {
            // Counts exact rec_user_id fields in the string form of the referral records. Split
            // with limit -1 keeps trailing empty parts, so n matches give n + 1 parts; for
            // example, 2 matches give 3. Any reflection failure returns -1, which no expected
            // count equals.
            java.lang.reflect.Field f = ShopServer.class.getDeclaredField("db");
            f.setAccessible(true);
            Object db = f.get(null);
            String all = String.valueOf(db.getClass().getMethod("get", String.class).invoke(db, "referrals"));
            return all.split("\"rec_user_id\":\"" + userId + "\"", -1).length - 1;
        } catch (Exception e) {
            return -1;
        }
    }
}
