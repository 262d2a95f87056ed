/*
 * Tests the cart tab in HomeActivity and the CartActivity screen against the server, each time
 * starting from a newly registered user whose cart is filled from goods pages. The tests cover
 * checking rows, changing counts within limits and stock, deleting, settling, the tab badge, taps
 * and replies that land while the list reloads, and failures caused by repointing a static Config
 * URL, which is restored in finally. Reloads are started by leaving and re-entering the cart tab,
 * or by the "CART_SELECT" broadcast. After the first step each change is awaited by comparing
 * adapter instances or shown text. The pure MyUtils cart sums and SmoothCheckBox's quiet setter
 * are checked without the server.
 */
package cn.com.zalvara.APTP;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import cn.com.zalvara.APTP.bean.CartBean;
import cn.com.zalvara.APTP.bean.CheckBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.cart.CartFragment;
import cn.com.zalvara.APTP.ui.main.CartActivity;
import cn.com.zalvara.APTP.ui.main.ConfirmOrderActivity;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.views.SmoothCheckBox;

import static cn.com.zalvara.APTP.BrowseTest.leaveWhileLoading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab and the cart screen, and the cart rules of MyUtils and SmoothCheckBox. */
public class CartTest extends AppTest {

    @Test
    public void cartTabChecksCountsDeletesAndSettles() {
        // Goods "2", "6" and "3" are priced 29.90, 45.00 and 39.90, as the totals below show:
        // 29.90 + 45.00 + 39.90 = 114.80.
        registerNewUser();
        addToCart(goods("2"));
        addToCart(goods("6"));
        addToCart(goods("3"));
        HomeActivity home = home();
        View cart = cartTab(home);
        RecyclerView rv = cart.findViewById(R.id.rv_cart);
        SmoothCheckBox all = cart.findViewById(R.id.checkbox_all);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertTrue(all.isChecked());
        // Every row starts checked, so the total covers all three rows.
        totals(cart, "合计 : ￥114.80", "去结算 ( 3 )");
        assertEquals("￥59.90 ￥39.90", text(row(rv, 2), R.id.tv_old_price) + " " + text(row(rv, 2), R.id.tv_price));

        // One more of goods "3" adds 39.90: 114.80 + 39.90 = 154.70, with 4 pieces.
        tap(rv, 2, R.id.btn_add);
        await(() -> text(row(rv, 2), R.id.tv_count).equals("2"));
        totals(cart, "合计 : ￥154.70", "去结算 ( 4 )");
        // A third piece passes the per-person limit of 2, so the count stays at 2 and a toast is
        // shown.
        tap(rv, 2, R.id.btn_add);
        awaitToast("活动商品每人限购2件");
        tap(rv, 2, R.id.btn_less);
        await(() -> text(row(rv, 2), R.id.tv_count).equals("1"));
        // A count of 1 cannot go lower; the toast is read at once because no request is made.
        tap(rv, 0, R.id.btn_less);
        assertEquals("至少选择一件哦", toast());
        totals(cart, "合计 : ￥114.80", "去结算 ( 3 )");

        tap(rv, 0, R.id.checkbox_select);
        await(() -> !box(rv, 0).isChecked());
        // The pause gives any late reply time to land, and the box must still be unchecked
        // afterwards.
        idle(300);
        assertFalse(box(rv, 0).isChecked() || all.isChecked());
        assertTrue(box(rv, 1).isChecked() && box(rv, 2).isChecked());
        // Without row 0's 29.90 the total is 114.80 - 29.90 = 84.90.
        totals(cart, "合计 : ￥84.90", "去结算 ( 2 )");

        // When not every row is checked, select-all checks them all; a second press unchecks them
        // all.
        all.performClick();
        await(() -> box(rv, 0).isChecked());
        assertTrue(all.isChecked() && box(rv, 2).isChecked());
        all.performClick();
        await(() -> !box(rv, 1).isChecked());
        // With nothing checked the commit button loses its count.
        totals(cart, "合计 : ￥0.00", "去结算");
        while (shadowOf(home).getNextStartedActivity() != null) ;
        ShadowToast.reset();
        cart.findViewById(R.id.btn_commit).performClick();
        assertEquals("请先勾选商品", toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Only row 1 is checked now, so the settle intent carries one cart id, made only of
        // digits.
        tap(rv, 1, R.id.checkbox_select);
        await(() -> ((mehdi.sakout.fancybuttons.FancyButton) cart.findViewById(R.id.btn_commit)).getText().equals("去结算 ( 1 )"));
        cart.findViewById(R.id.btn_commit).performClick();
        Intent settle = shadowOf(home).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals("ORDER_TYPE_CART", settle.getStringExtra("ORDER_TYPE"));
        assertTrue(settle.getStringExtra("ORDER_CARTS_ID").matches("\\d+"));

        // The message view of tab 2 shows the number of cart rows.
        TextView badge = ((CommonTabLayout) home.findViewById(R.id.tablayout)).getMsgView(2);
        assertEquals("3", badge.getText().toString());
        tap(rv, 0, R.id.btn_del);
        await(() -> rv.getAdapter().getItemCount() == 2 && badge.getText().toString().equals("2"));
        // After the unchecked row 0 is deleted, only the checked goods "6" counts: 45.00.
        totals(cart, "合计 : ￥45.00", "去结算 ( 1 )");
        tap(rv, 0, R.id.btn_del);
        await(() -> rv.getAdapter().getItemCount() == 1);
        tap(rv, 0, R.id.btn_del);
        // Once the last row is gone, the empty text is shown and the badge is hidden.
        await(() -> shows(cart, "购物车空空如也") && badge.getVisibility() == View.GONE);
        totals(cart, "合计 : ￥0.00", "去结算");
    }

    @Test
    public void cartTabRepliesChangeTheRowsTheyWereForWhileTheListMoves() throws Exception {
        registerNewUser();
        // Rows come back in the order the goods were added.
        for (String id : new String[]{"1", "6", "4", "2"}) addToCart(goods(id));
        HomeActivity home = home();
        View cart = cartTab(home);
        RecyclerView rv = cart.findViewById(R.id.rv_cart);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        assertEquals("红富士苹果 1, 秋木耳 1, 五常稻花香10kg 1, 赣南脐橙 1", rows(rv));

        // Taps as the tab starts to reload, before the list comes back, are not taken.
        View r1 = row(rv, 1);
        // The receiver fires when "CART_SELECT" is broadcast, which the test expects re-entering
        // the tab to do. It taps the old row 1 and select-all before the new list arrives.
        BroadcastReceiver taps = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                for (int id : new int[]{R.id.btn_add, R.id.btn_del, R.id.checkbox_select}) r1.findViewById(id).performClick();
                cart.findViewById(R.id.checkbox_all).performClick();
            }
        };
        app.registerReceiver(taps, new IntentFilter("CART_SELECT"));
        RecyclerView.Adapter<?> a = reload(home, rv);
        await(() -> rv.getAdapter() != a);
        // The receiver is unregistered so that later reloads do not tap again.
        app.unregisterReceiver(taps);
        idle(300);
        // The list is unchanged, so none of those early taps reached the server.
        assertEquals("红富士苹果 1, 秋木耳 1, 五常稻花香10kg 1, 赣南脐橙 1", rows(rv));

        // A count change whose reply comes during a reload.
        View s1 = row(rv, 1);
        RecyclerView.Adapter<?> b = reload(home, rv);
        // The tap is made on a row view from before the reload. awaitServerCount then blocks
        // without running the main thread, so the reply is still queued when the new list lands.
        s1.findViewById(R.id.btn_add).performClick();
        awaitServerCount(1, "2");
        await(() -> rv.getAdapter() != b);
        idle(300);
        assertEquals("红富士苹果 1, 秋木耳 2, 五常稻花香10kg 1, 赣南脐橙 1", rows(rv));

        // Deletes and a count change sent together.
        View t0 = row(rv, 0), t1 = row(rv, 1), t2 = row(rv, 2);
        t0.findViewById(R.id.btn_del).performClick();
        t1.findViewById(R.id.btn_add).performClick();
        t2.findViewById(R.id.btn_del).performClick();
        await(() -> rv.getAdapter().getItemCount() == 2);
        idle(300);
        assertEquals("秋木耳 3, 赣南脐橙 1", rows(rv));
        // Three of goods "6" at 45.00 plus goods "2" at 29.90 make 135.00 + 29.90 = 164.90, with 4
        // pieces.
        totals(cart, "合计 : ￥164.90", "去结算 ( 4 )");
    }

    @Test
    public void cartTabLeftWhileItLoadsLetsTheAppRunOn() {
        leaveWhileLoading(CartFragment.getInstance());
        String url = Config.CART;
        // The second pass repoints CART, so a failed reply also lands on a fragment that was
        // already removed.
        Config.CART = "http://127.0.0.1:1/x";
        try {
            leaveWhileLoading(CartFragment.getInstance());
        } finally {
            Config.CART = url;
        }
    }

    @Test
    public void cartScreenFromTheGoodsPageKeepsCountsWithinStock() {
        registerNewUser();
        GoodInfoActivity g = goods("5");
        click(g, R.id.ll_sepc);
        View spec = popup(g);
        ShadowToast.reset();
        while (toast() == null) spec.findViewById(R.id.btn_add).performClick();
        assertEquals("库存不足", toast());
        String stock = text(spec, R.id.tv_count);
        spec.findViewById(R.id.btn_commit).performClick();
        addToCart(g);
        addToCart(goods("2"));

        click(g, R.id.btn_cart);
        CartActivity c = next(g, CartActivity.class);
        RecyclerView rv = c.findViewById(R.id.rv_cart);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // The cart row holds exactly the stock count, so one more add gives a toast at once.
        assertEquals(stock, text(row(rv, 0), R.id.tv_count));
        ShadowToast.reset();
        tap(rv, 0, R.id.btn_add);
        assertEquals("已达到最大库存", toast());

        // Both rows start checked, so select-all unchecks them both.
        click(c, R.id.checkbox_all);
        await(() -> !box(rv, 0).isChecked() && !box(rv, 1).isChecked());
        totals(c.findViewById(R.id.progress), "合计 : ￥0.00", "去结算");
        ShadowToast.reset();
        click(c, R.id.btn_commit);
        assertEquals("请先勾选商品", toast());

        // Tapping a row opens its goods page, which gets the id as the "id" extra.
        row(rv, 1).performClick();
        Intent open = shadowOf(c).getNextStartedActivity();
        assertEquals(GoodInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        tap(rv, 0, R.id.btn_del);
        await(() -> rv.getAdapter().getItemCount() == 1);
        tap(rv, 0, R.id.btn_del);
        await(() -> shows(c.findViewById(R.id.progress), "购物车空空如也"));
    }

    @Test
    public void cartScreenUndoesAFailedCheckResetsTheFooterAndWaitsForAReload() throws Exception {
        registerNewUser();
        addToCart(goods("2"));
        GoodInfoActivity g = goods("6");
        addToCart(g);
        click(g, R.id.btn_cart);
        CartActivity c = next(g, CartActivity.class);
        View screen = c.findViewById(R.id.progress);
        RecyclerView rv = c.findViewById(R.id.rv_cart);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        String checks = Config.HAND_CHECKED;
        // With HAND_CHECKED unreachable, each check change fails and must be undone.
        Config.HAND_CHECKED = "http://127.0.0.1:1/x";
        try {
            ShadowToast.reset();
            tap(rv, 0, R.id.checkbox_select);
            awaitToast("网络错误");
            click(c, R.id.checkbox_all);
            // The select-all press fails too, which gives the second toast.
            await(() -> ShadowToast.shownToastCount() == 2);
            assertTrue(box(rv, 0).isChecked() && ((SmoothCheckBox) c.findViewById(R.id.checkbox_all)).isChecked());
            // Both rows are still checked: 29.90 + 45.00 = 74.90 over 2 pieces.
            totals(screen, "合计 : ￥74.90", "去结算 ( 2 )");
        } finally {
            Config.HAND_CHECKED = checks;
        }

        tap(rv, 0, R.id.checkbox_select);
        await(() -> shows(screen, "去结算 ( 1 )"));
        // Deleting row 1, the only checked row, leaves a total of zero.
        tap(rv, 1, R.id.btn_del);
        await(() -> rv.getAdapter().getItemCount() == 1);
        totals(screen, "合计 : ￥0.00", "去结算");

        View item = row(rv, 0);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        while (shadowOf(c).getNextStartedActivity() != null) ;
        // An order placed elsewhere reloads the cart; the user closes the spinner with back and taps before the reload is back.
        c.sendBroadcast(new Intent("CART_SELECT"));
        while (!c.loading.isShowing()) shadowOf(Looper.getMainLooper()).runOneTask();
        c.loading.onBackPressed();
        item.performClick();
        item.findViewById(R.id.btn_add).performClick();
        item.findViewById(R.id.checkbox_select).performClick();
        item.findViewById(R.id.btn_del).performClick();
        // The stale row starts no activity, even after the dialog is closed.
        assertNull(shadowOf(c).getNextStartedActivity());
        await(() -> rv.getAdapter() != before);
        // The rows from the reload respond to taps again.
        row(rv, 0).performClick();
        assertEquals(GoodInfoActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());

        // A count change whose reply comes during a reload.
        RecyclerView.Adapter<?> reloaded = rv.getAdapter();
        View first = row(rv, 0);
        c.sendBroadcast(new Intent("CART_SELECT"));
        first.findViewById(R.id.btn_add).performClick();
        // Same as the tab case: the server takes the count change before the queued reply is run.
        awaitServerCount(0, "2");
        await(() -> rv.getAdapter() != reloaded);
        idle(300);
        assertEquals("2", text(row(rv, 0), R.id.tv_count));
    }

    @Test
    public void serverCheckStatesMergeByIdAndTheQuietSetterTellsNoListener() {
        // Row 1 is checked, 3 pieces at 39.90; row 2 is unchecked, 2 pieces at 5.
        List<CartBean.DataBean> rows = new Gson().fromJson("[{id:'1',selected:'1',member_goods_price:'39.90',goods_num:'3'},"
                + "{id:'2',selected:'0',member_goods_price:'5',goods_num:'2'}]", new TypeToken<List<CartBean.DataBean>>() {}.getType());
        // Only checked rows count: 39.90 × 3 = 119.70, and 3 pieces.
        assertEquals("119.70 3", MyUtils.getPrice(rows) + " " + MyUtils.getCount(rows));
        assertTrue(MyUtils.isHaveChecked(rows) && !MyUtils.isAllChecked(rows));
        // Server states are matched by id: id 2 becomes checked, and id 9 has no row, so it is
        // skipped.
        MyUtils.getCheckStatus(new Gson().fromJson("{data:[{id:'2',selected:'1'},{id:'9',selected:'0'}]}", CheckBean.class), rows);
        assertTrue(MyUtils.isAllChecked(rows));
        // With row 2 included: 119.70 + 5 × 2 = 129.70, and 5 pieces.
        assertEquals("129.70 5", MyUtils.getPrice(rows) + " " + MyUtils.getCount(rows));

        SmoothCheckBox box = new SmoothCheckBox(app);
        int[] told = {0};
        // Turning on adds 1 and turning off adds 10, so the total tells which calls reached the
        // listener.
        box.setOnCheckedChangeListener((b, on) -> told[0] += on ? 1 : 10);
        box.setCheckedNoListener(true);
        assertTrue(box.isChecked());
        assertEquals(0, told[0]);
        // A click turns the box off and tells the listener once, giving 10.
        box.performClick();
        assertFalse(box.isChecked());
        assertEquals(10, told[0]);
    }

    /** Waits, running nothing on the main thread, until the server's cart holds this count at row i; the reload then brings it. */
    void awaitServerCount(int i, String count) throws Exception {
        // The request posts HttpSend.cart of the user's id as the "para" form field to
        // Config.CART, and it is made on the test thread with a new client.
        Request cart = new Request.Builder().url(Config.CART).post(new FormBody.Builder().add("para", HttpSend.cart(pref.getUserId())).build()).build();
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try (Response r = new OkHttpClient().newCall(cart).execute()) {
                JsonObject o = new JsonParser().parse(r.body().string()).getAsJsonObject();
                // Reads goods_num of row i from the "data" array in the JSON reply.
                if (count.equals(o.getAsJsonArray("data").get(i).getAsJsonObject().get("goods_num").getAsString())) return;
            }
            // The assertion fails once 30 seconds pass; otherwise polling waits 20 ms between
            // tries.
            assertTrue("the server never took the change", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static GoodInfoActivity goods(String id) {
        GoodInfoActivity g = start(GoodInfoActivity.class, new Intent().putExtra("id", id).putExtra("recId", "0"));
        // The page counts as loaded once its tv_count text starts with "销量".
        await(() -> text(g.findViewById(android.R.id.content), R.id.tv_count).startsWith("销量"));
        return g;
    }

    static void addToCart(GoodInfoActivity g) {
        // Toasts are reset first, so a success toast from an earlier add cannot satisfy the wait.
        ShadowToast.reset();
        click(g, R.id.btn_add_cart);
        awaitToast("添加购物车成功");
    }


    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Tab 2 is the cart tab; this returns the view of the first CartFragment found, or null if
     * there is none.
     */
    static View cartTab(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(2).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof CartFragment) return f.getView();
        return null;
    }

    /** The popup shown last over the activity. */
    static View popup(Activity a) {
        // This relies on the popup being added to the content frame after the activity's own
        // layout.
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }


    /** Leaves the cart tab and comes back, which reloads it; the list shown so far is returned. */
    static RecyclerView.Adapter<?> reload(HomeActivity home, RecyclerView rv) {
        ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(0).performClick();
        // The adapter returned is the one shown before the reload, so callers can wait until a
        // different instance replaces it.
        cartTab(home);
        return rv.getAdapter();
    }

    /**
     * Each row is written as its name and count, and rows are joined with ", ".
     */
    static String rows(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            b.append(i > 0 ? ", " : "").append(text(row(rv, i), R.id.tv_name)).append(" ").append(text(row(rv, i), R.id.tv_count));
        return b.toString();
    }

    static void tap(RecyclerView rv, int i, int id) {
        row(rv, i).findViewById(id).performClick();
    }

    static SmoothCheckBox box(RecyclerView rv, int i) {
        return row(rv, i).findViewById(R.id.checkbox_select);
    }

    static void totals(View v, String price, String commit) {
        // The footer is the parent of checkbox_all; the price and button text are joined so that
        // one assertion shows both.
        View bar = (View) v.findViewById(R.id.checkbox_all).getParent();
        assertEquals(price + " | " + commit, text(bar, R.id.tv_price) + " | " + ((mehdi.sakout.fancybuttons.FancyButton) bar.findViewById(R.id.btn_commit)).getText());
    }

    /**
     * Matches a shown TextView with exactly the text s, searching the whole subtree depth first.
     */
    static boolean shows(View v, String s) {
        if (v instanceof TextView && v.isShown() && s.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }
}
