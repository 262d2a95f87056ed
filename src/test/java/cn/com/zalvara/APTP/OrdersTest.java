/*
 * Works through the seeded user's orders by status tab: applying for a refund, tracking a parcel,
 * paying and cancelling an unpaid order, confirming receipt, and commenting with stars, text and a
 * photo. It also covers a failed refresh, leaving before the list arrives, and how the discount is
 * shown. Each test opens the order screen from the me tab through orders(). It then reaches the
 * current tab's list through page() and list(), and finds rows by their status text with find().
 * Order lists end with one item that is not an order, so counting and searching stop one short of
 * the adapter count. Pay requests are counted from SDK log lines, since no WeChat app receives
 * them.
 */
package cn.com.zalvara.APTP;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import mehdi.sakout.fancybuttons.FancyButton;

import cn.com.zalvara.APTP.bean.OrderBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.ConfirmOrderActivity;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.ui.me.CommentActivity;
import cn.com.zalvara.APTP.ui.me.ExpActivity;
import cn.com.zalvara.APTP.ui.me.OrderActivity;
import cn.com.zalvara.APTP.ui.me.OrderInfoActivity;
import cn.com.zalvara.APTP.utils.MyUtils;

import static cn.com.zalvara.APTP.GoodsPageTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders by status tab, comments on a received order; the seeded user's orders. */
public class OrdersTest extends AppTest {
    /**
     * Holds the home screen that the latest orders() call started.
     */
    private HomeActivity home;

    @Test
    public void tabsRefundTrackingAndDetails() {
        logIn();
        OrderActivity orders = orders(R.id.ll_waitsend);
        // There are five status tabs, and tab 2 is the awaiting-shipment tab.
        assertEquals(5, tabs(orders).getChildCount());
        assertEquals("待发货", ((TextView) tabs(orders).getChildAt(2)).getText().toString());
        RecyclerView rv = list(orders);
        // A count of two is one order plus the trailing non-order item.
        assertEquals(2, count(rv));
        View paid = row(rv, find(rv, "待发货"));
        // An order awaiting shipment offers the refund button but no tracking button yet.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn3).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.btn_express).getVisibility());
        assertEquals("待发货", text(details(orders, paid), R.id.tv_status));

        paid.findViewById(R.id.btn3).performClick();
        assertEquals("您确定要申请退款吗？", text(orders.getWindow().getDecorView(), R.id.tv_content));
        click(orders, R.id.btn_sure);
        awaitToast("申请成功");
        // After the refund is accepted, the order leaves the awaiting-shipment tab.
        await(() -> find(rv, "待发货") < 0);

        tabs(orders).getChildAt(0).performClick();
        RecyclerView all = list(orders);
        // In the all tab, the refunded order shows the refund-review status with its refund button
        // hidden.
        View refunded = row(all, find(all, "退款审核中"));
        assertEquals(View.GONE, refunded.findViewById(R.id.btn3).getVisibility());
        assertEquals("退款审核中", text(details(orders, refunded), R.id.tv_status));

        tabs(orders).getChildAt(4).performClick();
        RecyclerView over = list(orders);
        View done = row(over, find(over, "已完成"));
        View info = details(orders, done);
        assertEquals("已完成", text(info, R.id.tv_status));
        assertEquals("周末送", text(info, R.id.tv_content));
        assertEquals("林小姐 13800000001", text(info, R.id.tv_user));
        done.findViewById(R.id.btn_express).performClick();
        ExpActivity exp = next(orders, ExpActivity.class);
        RecyclerView steps = exp.findViewById(R.id.rv_exp);
        await(() -> steps.getAdapter() != null);
        // The three tracking steps are listed newest first: signed for at row 0, picked up at row
        // 2.
        assertEquals(3, count(steps));
        assertEquals("已签收，签收人：林小姐", text(row(steps, 0), R.id.tv_content));
        assertEquals("【顺丰速运】已揽收，运单号SF1000000004", text(row(steps, 2), R.id.tv_content));

        row(over, count(over) - 1);
        // Pulling up at the end of the finished tab reports that there is nothing more.
        drag(page(orders).findViewById(R.id.refreshLayout), -200);
        assertEquals("没有更多了", toast());
    }

    @Test
    public void theDiscountIsShownInCents() {
        // The amount due is 124.80 against a 139.80 total, so the discount shown is 139.80 -
        // 124.80 = 15.00.
        String order = "{\"btn\":\"6\",\"add_time\":\"1696400000\",\"total_amount\":\"139.80\",\"order_amount\":\"124.80\",\"goodsList\":[]}";
        OrderInfoActivity info = start(OrderInfoActivity.class, new Intent().putExtra("data", order));
        assertEquals("￥15.00", text(info.getWindow().getDecorView(), R.id.tv_youhui));
    }

    @Test
    public void aFailedRefreshEndsAndSaysSo() {
        logIn();
        OrderActivity orders = orders(R.id.ll_all);
        list(orders);
        View refresh = page(orders).findViewById(R.id.refreshLayout);
        String url = Config.ORDER_LIST;
        Config.ORDER_LIST = "http://127.0.0.1:1/x";
        try {
            drag(refresh, 200);
            // A failed refresh ends with the refresh layout hidden, no longer refreshing, and
            // exactly one network-error text on the page.
            await(() -> refresh.getVisibility() == View.GONE);
        } finally {
            Config.ORDER_LIST = url;
        }
        assertFalse(ReflectionHelpers.<Boolean>getField(refresh, "mRefreshing"));
        ArrayList<View> said = new ArrayList<>();
        page(orders).findViewsWithText(said, "网络错误", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, said.size());
    }

    @Test
    public void leavingTheOrdersBeforeTheyArrive() throws Exception {
        logIn();
        String url = Config.ORDER_LIST;
        try (SlowServer slow = new SlowServer()) {
            Config.ORDER_LIST = slow.url;
            // The order screen is set up and destroyed before the slow server replies. The test
            // asserts nothing; it passes as long as delivering the late reply during the idle
            // raises nothing.
            Robolectric.buildActivity(OrderActivity.class, new Intent(app, OrderActivity.class)).setup().pause().stop().destroy();
            slow.answer();
            idle(500);
        } finally {
            Config.ORDER_LIST = url;
        }
    }

    @Test
    public void paysThenCancelsAnUnpaidOrder() {
        logIn();
        // Buy-now on goods "2" places an order whose pay request is sent, leaving one unpaid
        // order.
        GoodInfoActivity page = start(GoodInfoActivity.class, new Intent().putExtra("id", "2").putExtra("recId", "0").putExtra("IS_REC", false));
        await(() -> !text(page.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        click(page, R.id.btn_buy);
        ConfirmOrderActivity confirm = next(page, ConfirmOrderActivity.class);
        await(() -> !text(confirm.getWindow().getDecorView(), R.id.tv_user).isEmpty());
        click(confirm, R.id.btn_commit);
        // The log is not cleared here, so the count runs over the whole test: 1 after buy-now, 2
        // after paying from the list.
        await(() -> payRequests() == 1);

        OrderActivity orders = orders(R.id.ll_waitpay);
        RecyclerView rv = list(orders);
        View unpaid = row(rv, 0);
        assertEquals("待支付", text(unpaid, R.id.tv_type));
        assertEquals("立即支付", ((FancyButton) unpaid.findViewById(R.id.btn1)).getText().toString());
        int toasts = ShadowToast.shownToastCount();
        unpaid.findViewById(R.id.btn1).performClick();
        await(() -> payRequests() == 2);
        // The toast count is unchanged, so retrying payment from the list shows no toast of its
        // own.
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The pay result broadcast with code -2 cancels. The order stays first in the awaiting-pay
        // tab.
        app.sendBroadcast(new Intent("PAY_WEIXIN").putExtra("code", -2));
        awaitToast("您取消了支付");
        await(() -> find(rv, "待支付") == 0);

        row(rv, 0).findViewById(R.id.btn2).performClick();
        assertEquals("您确定要取消订单吗？", text(orders.getWindow().getDecorView(), R.id.tv_content));
        click(orders, R.id.btn_sure);
        awaitToast("订单取消成功");
        // A cancelled order leaves the awaiting-pay tab and shows as cancelled in the all tab's
        // details.
        await(() -> find(rv, "待支付") < 0);
        tabs(orders).getChildAt(0).performClick();
        RecyclerView all = list(orders);
        assertEquals("已取消", text(details(orders, row(all, find(all, "已取消"))), R.id.tv_status));
    }

    @Test
    public void confirmsReceiptThenCommentsWithStarsTextAndPhoto() throws Exception {
        logIn();
        OrderActivity orders = orders(R.id.ll_waitget);
        RecyclerView rv = list(orders);
        View shipped = row(rv, find(rv, "待收货"));
        assertEquals("确认收货", ((FancyButton) shipped.findViewById(R.id.btn2)).getText().toString());
        shipped.findViewById(R.id.btn2).performClick();
        awaitToast("确认成功");
        // Confirming receipt moves the order out of the awaiting-receipt tab.
        await(() -> find(rv, "待收货") < 0);

        tabs(orders).getChildAt(4).performClick();
        RecyclerView over = list(orders);
        int i = 0;
        while (!text(row(over, i), R.id.tv_type).equals("待评价") || !goods(over, i).equals(RICE)) i++;
        // The index is copied to an unchanging local so the lambdas below can use it.
        int at = i;
        row(over, at).findViewById(R.id.btn2).performClick();
        CommentActivity comment = next(orders, CommentActivity.class);
        RecyclerView items = comment.findViewById(R.id.rv_comment);
        assertEquals(RICE, text(row(items, 0), R.id.tv_title));
        click(comment, R.id.btn_top_right);
        assertEquals("请填写评论内容", toast());

        View star = row(items, 0).findViewById(R.id.star);
        long t = SystemClock.uptimeMillis();
        // A touch at 70% of the star view's width sets the rating. The goods page later reads it
        // back as four lit stars.
        star.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, star.getWidth() * 0.7f, 5, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, star.getWidth() * 0.7f, 5, 0));
        ((EditText) row(items, 0).findViewById(R.id.ed_content)).setText("米香浓郁");
        ((ViewGroup) row(row(items, 0).findViewById(R.id.rv_img), 0)).getChildAt(0).performClick();
        Intent started = shadowOf(comment).getNextStartedActivityForResult().intent;
        // The photo picker must allow picking more than one image.
        assertTrue(started.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // A 150 KiB file of zeros serves as the picked photo that the screen compresses.
        Files.write(photo.toPath(), new byte[150 * 1024]);
        shadowOf(comment).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        List<OrderBean.DataBean.GoodsListBean> goods = ReflectionHelpers.getField(comment, "goodBeans");
        LocalMedia media = goods.get(0).getSelectList().get(0);
        // The picked media gets a compressed copy under the app's own path before submitting.
        await(() -> media.getCompressPath() != null && media.getCompressPath().startsWith(MyUtils.getPath()));
        // After one photo is picked, the picture list holds two items.
        assertEquals(2, count(row(items, 0).findViewById(R.id.rv_img)));
        click(comment, R.id.btn_top_right);
        awaitToast("提交成功");
        assertTrue(comment.isFinishing());

        // The commented order moves to the finished status, and its goods page lists the new
        // comment first.
        await(() -> text(row(over, at), R.id.tv_type).equals("已完成"));
        row(row(over, at).findViewById(R.id.rv_order_goods), 0).performClick();
        GoodInfoActivity page = next(orders, GoodInfoActivity.class);
        RecyclerView said = page.findViewById(R.id.rv_evaluate);
        await(() -> said.getAdapter() != null);
        View mine = row(said, 0);
        assertEquals("米香浓郁", text(mine, R.id.tv_content));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.l_pictures).getVisibility());
        assertEquals(4, litStars(mine.findViewById(R.id.star)));
    }

    /** The me tab's order entry, and the order screen it opens. */
    private OrderActivity orders(int entry) {
        // Tab 3 is the me tab, where each order entry opens the order screen on its matching
        // status tab.
        home = start(HomeActivity.class, new Intent());
        ((CommonTabLayout) home.findViewById(R.id.tablayout)).setCurrentTab(3);
        click(home, entry);
        return next(home, OrderActivity.class);
    }

    /** The tab titles. */
    private static ViewGroup tabs(OrderActivity o) {
        // The tab titles are the children of the tab view's first child.
        return (ViewGroup) ((ViewGroup) o.findViewById(R.id.tab)).getChildAt(0);
    }

    /** The current tab's page. */
    private static View page(OrderActivity o) {
        ViewPager vp = o.findViewById(R.id.vp);
        // The page fragment is found by the view pager's tag for the current item.
        return o.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + vp.getCurrentItem()).getView();
    }

    /** The order list of the current tab, once loaded. */
    private static RecyclerView list(OrderActivity o) {
        View page = page(o);
        RecyclerView rv = page.findViewById(R.id.rv_order);
        // The wait holds for at least one order plus the trailing item, or for the refresh layout
        // to hide, which marks an empty or failed load.
        await(() -> count(rv) > 1 || page.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        return rv;
    }

    /** The first row whose status reads so, or -1. */
    private static int find(RecyclerView rv, String status) {
        // A list that is not shown, such as one left behind after switching tabs, counts as
        // holding no such order.
        if (!rv.isShown()) return -1;
        // The last adapter item is not an order, so the scan stops one short.
        for (int i = 0; i < count(rv) - 1; i++) if (text(row(rv, i), R.id.tv_type).equals(status)) return i;
        return -1;
    }

    /** Opens the details of an order row ("查看订单"). */
    private static View details(Activity from, View row) {
        row.findViewById(R.id.btn2).performClick();
        return next(from, OrderInfoActivity.class).getWindow().getDecorView();
    }

    private static final String RICE = "五常稻花香10kg";

    /** The goods names in order row i. */
    private static String goods(RecyclerView rv, int i) {
        RecyclerView g = row(rv, i).findViewById(R.id.rv_order_goods);
        return text(row(g, 0), R.id.tv_name);
    }

    /** How many stars the view draws lit. */
    private static int litStars(View star) {
        Canvas canvas = new Canvas(android.graphics.Bitmap.createBitmap(star.getWidth(), star.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        star.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        int lit = 0;
        // Each path drawn with the paint color 0xFFFFB400 counts as one lit star.
        for (int i = 0; i < drawn.getPathPaintHistoryCount(); i++) if (drawn.getDrawnPathPaint(i).getColor() == 0xFFFFB400) lit++;
        return lit;
    }

    /** Pay requests handed to the WeChat SDK (which finds no WeChat here). */
    private static long payRequests() {
        // Every log line starting with sendReq counts, whatever its tag, and the total runs until
        // the log is cleared.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("sendReq")).count();
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

}
