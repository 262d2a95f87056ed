/*
 * Runs the order confirmation screen end to end: from the cart and from buy-now, through address
 * and coupon choice, to the WeChat pay request and the pay result coming back. Without a WeChat
 * app, the SDK logs a failed send instead of leaving the app. awaitPayRequest detects that log
 * line, after the log has been cleared just before the commit. fromWeChat builds the intent the
 * pay-result activity expects from WeChat, so success and cancel paths can be driven. Results
 * between screens are handed back by hand through returnTo, and failure paths swap static Config
 * URLs and restore them in finally.
 */
package cn.com.zalvara.APTP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.ConfirmOrderActivity;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.ui.me.AddAddressActivity;
import cn.com.zalvara.APTP.ui.me.AddressActivity;
import cn.com.zalvara.APTP.ui.me.OrderActivity;
import cn.com.zalvara.APTP.wxapi.WXPayEntryActivity;

import static cn.com.zalvara.APTP.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm an order from the cart and by buy-now, pay it with WeChat, the result coming back. */
public class OrderConfirmTest extends AppTest {

    @Test
    public void cartOrderTakesAPickedAddressACouponAndANoteAndWaitsForPay() {
        registerNewUser();
        GoodInfoActivity g = goods("6");
        click(g, R.id.ll_coupon);
        RecyclerView coupons = popup(g).findViewById(R.id.rv_coupon);
        // The toast shadow is reset before each claim, so each wait sees that claim's own success
        // toast rather than an earlier one.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            tap(coupons, i, R.id.btn_get);
            awaitToast("领取成功");
        }
        addToCart(g);
        addToCart(goods("2"));
        HomeActivity home = home();
        View cart = cartTab(home);
        // The checkout button shows a count of 2, one for each goods added to the cart.
        await(() -> shows(cart, "去结算 ( 2 )"));
        cart.findViewById(R.id.btn_commit).performClick();
        ConfirmOrderActivity c = next(home, ConfirmOrderActivity.class);
        // The order total before any coupon is 74.90.
        await(() -> text(c, R.id.tv_end_price).equals("合计 : ￥74.90"));
        // Only one of the two claimed coupons applies to this order.
        assertEquals("可用1张", text(c, R.id.tv_coupon));
        assertTrue(c.findViewById(R.id.ll_select_address).isShown());
        ShadowToast.reset();
        click(c, R.id.btn_commit);
        // Committing without an address is refused at once with the choose-address toast.
        assertEquals("请选择收货地址", toast());

        click(c, R.id.ll_select_address);
        AddressActivity a = next(c, AddressActivity.class);
        click(a, R.id.btn_top_right);
        addAddress(next(a, AddAddressActivity.class), a);
        // Tapping the new address row picks it for the order, and returnTo then delivers the
        // picked result back to the confirm screen.
        tap(a.findViewById(R.id.rv_address), 0, R.id.ll_item);
        returnTo(c, a);
        assertTrue(c.findViewById(R.id.ll_address).isShown());
        assertEquals("王芳  13900000000 人民路8号", text(c, R.id.tv_user) + " " + text(c, R.id.tv_address));

        click(c, R.id.ll_coupon);
        View pop = popup(c);
        RecyclerView rv = pop.findViewById(R.id.rv_coupon);
        ShadowToast.reset();
        // The second coupon is refused with a cannot-use toast. The first one can be checked.
        tap(rv, 1, R.id.checkbox_select);
        assertEquals("无法使用该优惠券", toast());
        tap(rv, 0, R.id.checkbox_select);
        assertTrue(box(rv, 0).isChecked());
        pop.findViewById(R.id.btn_commit).performClick();
        // The 5.00 coupon on a 74.90 total leaves 69.90.
        assertEquals("满50减5 ￥5.00 合计 : ￥69.90", text(c, R.id.tv_coupon) + " " + text(c, R.id.tv_coupon_price) + " " + text(c, R.id.tv_end_price));
        type(c, R.id.ed_content, "放门口");

        // Clearing the log first means the send-failure line seen later comes from this commit.
        ShadowLog.clear();
        click(c, R.id.btn_commit);
        // Placing the order empties the cart.
        await(() -> shows(cart, "购物车空空如也"));
        awaitPayRequest(c);
        // A second commit on the same screen finds its goods gone from the cart and asks for a
        // cart refresh.
        click(c, R.id.btn_commit);
        awaitToast("商品已失效，请刷新购物车");
        assertEquals(View.GONE, ((com.flyco.tablayout.CommonTabLayout) home.findViewById(R.id.tablayout)).getMsgView(2).getVisibility());

        ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(3).performClick();
        click(home, R.id.ll_waitpay);
        OrderActivity orders = next(home, OrderActivity.class);
        // The fragment is found by the view pager's page tag for page 1.
        RecyclerView list = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1").getView().findViewById(R.id.rv_order);
        await(() -> shows(list, "合计:69.90") && shows(list, "待支付"));
        ShadowLog.clear();
        // Paying from the order row sends a new pay request, so the log is cleared again before
        // it.
        tap(list, 0, R.id.btn1);
        awaitPayRequest(orders);

        ShadowToast.reset();
        PayResp paid = new PayResp();
        // An error code of 0 reports a successful payment.
        paid.errCode = 0;
        start(WXPayEntryActivity.class, fromWeChat(paid));
        await(c::isFinishing);
        // The wait is for at least two toasts before the latest is read as the payment-success
        // toast.
        await(() -> ShadowToast.shownToastCount() >= 2);
        assertEquals("支付成功", toast());
        await(() -> shows(list, "待支付"));
    }

    @Test
    public void buyNowTakesTheDefaultAddressAndACancelledPayClosesTheScreen() {
        registerNewUser();
        // Saving an address on a user with none sets it up for buy-now. There is no list screen to
        // return to.
        addAddress(start(AddAddressActivity.class, new Intent().putExtra("type", "ADDRESS_ADD")), null);
        GoodInfoActivity g = goods("2");
        click(g, R.id.btn_buy);
        ConfirmOrderActivity c = next(g, ConfirmOrderActivity.class);
        await(() -> text(c, R.id.tv_end_price).equals("合计 : ￥29.90"));
        assertTrue(c.findViewById(R.id.ll_address).isShown());
        // Here the address text carries the region picked in the form ahead of the street.
        assertEquals("王芳  13900000000 黑龙江省哈尔滨市道里区人民路8号", text(c, R.id.tv_user) + " " + text(c, R.id.tv_address));
        // No coupons were claimed, so none are usable.
        assertEquals("可用0张", text(c, R.id.tv_coupon));

        ShadowLog.clear();
        click(c, R.id.btn_commit);
        awaitPayRequest(c);
        PayResp cancelled = new PayResp();
        // An error code of -2 is WeChat's user-cancel code. It shows the cancel toast and closes
        // the confirm screen.
        cancelled.errCode = -2;
        start(WXPayEntryActivity.class, fromWeChat(cancelled));
        awaitToast("您取消了支付");
        assertTrue(c.isFinishing());
    }

    @Test
    public void buyNowTellsWhenLoadingPlacingOrPayingTheOrderFails() {
        registerNewUser();
        addAddress(start(AddAddressActivity.class, new Intent().putExtra("type", "ADDRESS_ADD")), null);
        GoodInfoActivity g = goods("2");
        // All three URLs are saved before any is changed, so the finally block can restore each
        // one whichever step fails.
        String load = Config.SERE_ORDER, place = Config.COMMIT_ORDER, pay = Config.PAY_DATA, dead = "http://127.0.0.1:1/x";
        try {
            // When the order data fails to load, the confirm screen shows the load-failure toast
            // and finishes itself.
            Config.SERE_ORDER = dead;
            click(g, R.id.btn_buy);
            ConfirmOrderActivity failed = next(g, ConfirmOrderActivity.class);
            await(failed::isFinishing);
            assertEquals("订单数据获取失败，请稍候再试", toast());
            Config.SERE_ORDER = load;
            click(g, R.id.btn_buy);
            ConfirmOrderActivity c = next(g, ConfirmOrderActivity.class);
            await(() -> text(c, R.id.tv_end_price).equals("合计 : ￥29.90"));
            // When placing the order fails, the screen only toasts a network error and stays open
            // for another try.
            Config.COMMIT_ORDER = dead;
            click(c, R.id.btn_commit);
            awaitToast("网络错误");
            assertFalse(c.isFinishing());
            Config.COMMIT_ORDER = place;
            // Placing now works, but fetching pay data fails, which finishes the screen with the
            // same load-failure toast.
            Config.PAY_DATA = dead;
            ShadowToast.reset();
            click(c, R.id.btn_commit);
            await(c::isFinishing);
            assertEquals("订单数据获取失败，请稍候再试", toast());
        } finally {
            Config.SERE_ORDER = load;
            Config.COMMIT_ORDER = place;
            Config.PAY_DATA = pay;
        }
    }

    private static String text(Activity a, int id) {
        // Searches only the content view, not the whole window.
        return AppTest.text(a.findViewById(android.R.id.content), id);
    }

    /** The pay request reached the WeChat SDK, which sends it nowhere (no WeChat here); the screen waits. */
    private static void awaitPayRequest(Activity c) {
        // The SDK tag's send-failure line shows the request reached the SDK. With no started
        // activity and the screen still open, the app is still waiting for a result.
        await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        assertNull(shadowOf(c).getNextStartedActivity());
        assertFalse(c.isFinishing());
    }

    /** A pay result as WeChat delivers it to the app's pay-result activity (the SDK's handleIntent takes it). */
    private static Intent fromWeChat(PayResp resp) {
        Bundle b = new Bundle();
        // The response's own fields go in as extras, next to the message fields the SDK reads when
        // it handles the intent.
        resp.toBundle(b);
        String content = "weixin://sendresp";
        // The checksum extra's call takes the same content, SDK version and package as the other
        // extras, so these values must change together.
        return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    /** Fills the add-address screen, region from the picker, saves, and returns to the list if there is one. */
    private static void addAddress(AddAddressActivity add, AddressActivity list) {
        type(add, R.id.ed_username, "王芳");
        type(add, R.id.ed_phone, "13900000000");
        type(add, R.id.ed_address, "人民路8号");
        click(add, R.id.ll_region);
        View pop = popup(add);
        // The first entry is picked at each of the three region levels, in order from province to
        // area.
        for (int id : new int[]{R.id.rv_province, R.id.rv_city, R.id.rv_area}) tap(pop.findViewById(id), 0, R.id.btn_address);
        pop.findViewById(R.id.btn_commit).performClick();
        click(add, R.id.btn_top_right);
        // Saving finishes the form. A non-null list screen then gets the form's result.
        await(add::isFinishing);
        if (list != null) returnTo(list, add);
    }

    private static void returnTo(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        // The finished screen's result code and intent are delivered to the caller as if the
        // system had returned them.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }
}
