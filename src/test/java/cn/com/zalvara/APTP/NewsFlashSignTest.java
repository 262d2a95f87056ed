/*
 * Drives the news list, the flash-sale list and its goods page, and the daily sign-in screen
 * through running activities, and also checks two date formatters. Most tests start the home
 * screen, open a screen from it, wait for its data to arrive, then read view texts and tap views.
 * fromNav covers the step from the home navigation list. Tests that force a failed load point a
 * static Config URL at an unreachable local port and restore it in a finally block, because every
 * later test reads the same static field.
 */
package cn.com.zalvara.APTP;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import cn.com.zalvara.APTP.adapter.FlashAdapter;
import cn.com.zalvara.APTP.bean.FlashBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.FlashActivity;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.ui.main.NewsActivity;
import cn.com.zalvara.APTP.ui.main.SignInActivity;
import cn.com.zalvara.APTP.ui.other.WebActivity;
import cn.com.zalvara.APTP.utils.MyUtils;

import static cn.com.zalvara.APTP.GoodsPageTest.drag;
import static cn.com.zalvara.APTP.GoodsPageTest.pop;
import static cn.com.zalvara.APTP.HomePageTest.draw;
import static cn.com.zalvara.APTP.HomePageTest.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** News, flash sales (with the sale window and buy limit on the goods page), sign-in. */
public class NewsFlashSignTest extends AppTest {

    @Test
    public void newsPagesAndOpensAnArticle() {
        NewsActivity news = fromNav(0, NewsActivity.class);
        RecyclerView rv = news.findViewById(R.id.rv_news);
        // The expected count is three news rows plus two more adapter items. Position 1, not 0,
        // holds the first article.
        await(() -> rv.getAdapter().getItemCount() == 3 + 2);
        View first = row(rv, 1);
        assertEquals("合作社秋收开镰", text(first, R.id.tv_title));
        // Either of two days is accepted, because the formatted day depends on the device's time
        // zone.
        assertTrue(text(first, R.id.tv_time).matches("2023-(09-30|10-01)"));

        // A negative drag pulls up to load more, which this list answers with the no-more toast.
        // The positive drag that follows pulls down to refresh.
        drag(news.findViewById(R.id.refreshLayout), -300);
        awaitToast("没有更多了");
        drag(news.findViewById(R.id.refreshLayout), 300);
        idle(500);
        // The count is still five after the refresh, so a refresh replaces the rows rather than
        // appending a second copy.
        assertEquals(3 + 2, rv.getAdapter().getItemCount());

        row(rv, 2).performClick();
        WebActivity web = next(news, WebActivity.class);
        assertEquals("详情", text(web.getWindow().getDecorView(), R.id.tv_title));
        // Tapping the second article row opens the web screen on that article's page path.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/page/news/2"));
    }

    @Test
    public void aFailedNewsLoadEndsTheSpinnerAndAPullTriesAgain() {
        NewsActivity news = fromNav(0, NewsActivity.class);
        RecyclerView rv = news.findViewById(R.id.rv_news);
        await(() -> rv.getAdapter().getItemCount() == 3 + 2);
        View pull = news.findViewById(R.id.refreshLayout);
        String url = Config.NEWS_LIST;
        // Port 1 on loopback refuses the connection, so the refresh fails quickly and the error
        // toast shows.
        Config.NEWS_LIST = "http://127.0.0.1:1/x";
        try {
            drag(pull, 300);
            awaitToast("网络错误");
        } finally {
            Config.NEWS_LIST = url;
        }
        // With the URL restored, a second pull loads the same five items again, which shows the
        // failed load left the spinner free to start once more.
        drag(pull, 300);
        await(() -> rv.getAdapter().getItemCount() == 3 + 2);
    }

    @Test
    public void flashSaleCountsDownAndItsGoodsHoldTheBuyLimit() {
        FlashActivity flash = fromNav(1, FlashActivity.class);
        assertEquals("限时抢购", text(flash.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rv = flash.findViewById(R.id.rv_goods);
        // The row can appear before its timer first fills the time text, so the wait checks for
        // the countdown prefix as well.
        await(() -> rv.getAdapter().getItemCount() == 1 && text(row(rv, 0), R.id.tv_time).startsWith("活动结束还有:"));
        View sale = row(rv, 0);
        assertEquals("东北大米5kg", text(sale, R.id.tv_title));
        assertEquals("活动进行中！", text(sale, R.id.tv_status));
        String left = text(sale, R.id.tv_time);
        // Idling just over a second lets the countdown tick at least once, so the text must differ
        // from the earlier reading.
        idle(1100);
        assertNotEquals(left, text(sale, R.id.tv_time));

        sale.findViewById(R.id.btn_go).performClick();
        GoodInfoActivity page = next(flash, GoodInfoActivity.class);
        View v = page.getWindow().getDecorView();
        await(() -> text(v, R.id.tv_event_time).startsWith("距离本次活动结束还有:"));
        assertEquals("活动价￥39.90", text(v, R.id.tv_price));

        // The first add takes the count from 1 to the limit of 2. The second add is refused with
        // the buy-limit toast and leaves the count at 2.
        click(page, R.id.ll_sepc);
        View spec = pop(page);
        assertEquals("活动价 ￥39.90", text(spec, R.id.tv_price));
        assertEquals("原价 ￥59.90", text(spec, R.id.tv_old_price));
        spec.findViewById(R.id.btn_add).performClick();
        spec.findViewById(R.id.btn_add).performClick();
        assertEquals("活动商品限购2件", toast());
        assertEquals("2", text(spec, R.id.tv_count));
        // The first less takes 2 back to 1. The second is refused at 1 with the minimum-one toast.
        spec.findViewById(R.id.btn_less).performClick();
        spec.findViewById(R.id.btn_less).performClick();
        assertEquals("最少购买一件商品哦", toast());
        assertEquals("1", text(spec, R.id.tv_count));
    }

    @Test
    public void aRowReboundToAnEndedSaleStopsTheOldCountdownAndItsButton() {
        FlashActivity flash = start(FlashActivity.class, new Intent());
        // Sale times are in epoch seconds, so milliseconds are divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        String sale = "{goods_name:'米',price:'1',percent:10,goods:{original_img:'/a.png',shop_price:'2'},start_time:'%d',end_time:'%d'}";
        // The first sale started a minute ago and ends in an hour, so it is running. The second
        // ran from two minutes ago to one minute ago, so it has already ended.
        List<FlashBean.DataBean> sales = new Gson().fromJson("[" + String.format(sale, now - 60, now + 3600) + ","
                + String.format(sale, now - 120, now - 60) + "]", new TypeToken<List<FlashBean.DataBean>>() {}.getType());
        // A one-element array lets the anonymous callback count onGo calls, since it cannot assign
        // a local variable.
        int[] goes = {0};
        FlashAdapter adapter = new FlashAdapter(flash, R.layout.item_flash, sales, new FlashAdapter.CallBack() {
            @Override
            public void onStatusChange() {
            }

            @Override
            public void onGo(int position) {
                goes[0]++;
            }
        });
        BaseViewHolder holder = adapter.createViewHolder(flash.findViewById(R.id.rv_goods), 0);
        // Binding the running sale starts its countdown on this holder, and the idle lets that
        // countdown tick.
        adapter.bindViewHolder(holder, 0);
        idle(1100);
        // Rebinding the same holder to the ended sale must replace the running countdown. If the
        // old timer kept ticking, it would overwrite the ended text checked below.
        adapter.bindViewHolder(holder, 1);
        idle(1100);
        assertEquals("活动已结束", text(holder.itemView, R.id.tv_time));
        holder.itemView.findViewById(R.id.btn_go).performClick();
        // A zero count shows the go button does nothing for an ended sale.
        assertEquals(0, goes[0]);
        // close ends the adapter's countdown work so it does not outlive the test.
        adapter.close();
    }

    @Test
    public void flashRefreshThatFailsSaysSoAndTheNextOneLoads() {
        FlashActivity flash = start(FlashActivity.class, new Intent().putExtra("title", "限时抢购"));
        RecyclerView rv = flash.findViewById(R.id.rv_goods);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // The list is drawn before the failing refresh.
        draw();
        String url = Config.FLASH;
        try {
            // The URL is swapped inside the try, so the finally block restores it even if the drag
            // or the toast wait throws.
            Config.FLASH = "http://127.0.0.1:1/x";
            drag(flash.findViewById(R.id.refreshLayout), 300);
            awaitToast("网络错误");
        } finally {
            Config.FLASH = url;
        }
        tapShown(rv, R.id.btn_go);
        drag(flash.findViewById(R.id.refreshLayout), 300);
        await(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.btn_go).performClick();
        // After the successful refresh, the row's go button opens the goods page with id "3".
        assertEquals("3", next(flash, GoodInfoActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void signsInOnceADay() {
        // A freshly registered user has no points and no sign-in yet, so the screen starts at 0
        // points with the sign-in button enabled.
        registerNewUser();
        HomeActivity home = start(HomeActivity.class, new Intent());
        ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(3).performClick();
        click(home, R.id.btn_checkin);
        SignInActivity sign = next(home, SignInActivity.class);
        View v = sign.getWindow().getDecorView();
        await(() -> text(v, R.id.tv_integral).equals("0"));
        assertEquals("签到", text(v, R.id.btn_checkin));
        String today = new org.joda.time.LocalDate().toString();
        // The header shows the year, then the month without a leading zero. For example,
        // "2023-03-05" gives "2023", then the year character, "3", then the month character.
        assertEquals(today.substring(0, 4) + "年" + Integer.parseInt(today.substring(5, 7)) + "月", text(v, R.id.tv_date));

        click(sign, R.id.btn_checkin);
        // One sign-in adds 5 points, taking the total from 0 to 5.
        await(() -> text(v, R.id.tv_integral).equals("5"));
        assertEquals("签到成功 +5积分", text(pop(sign), R.id.tv_integral));
        assertEquals("已签到", text(v, R.id.btn_checkin));
        // A second tap on the same day is refused with the already-signed toast.
        click(sign, R.id.btn_checkin);
        awaitToast("您已经签过到了");

        // A new screen instance has to load the signed state from the server: 5 points, the signed
        // button text, and one signed day this month.
        SignInActivity again = start(SignInActivity.class, new Intent());
        View w = again.getWindow().getDecorView();
        await(() -> text(w, R.id.tv_integral).equals("5"));
        assertEquals("已签到", text(w, R.id.btn_checkin));
        assertTrue(text(w, R.id.tv_integral_one).startsWith("本月已签到1天"));
        ViewGroup month = again.findViewById(R.id.monthCalendar);
        int marked = 0;
        // Child 0 of the month view is skipped, and each later child is scanned as a row of seven
        // day cells.
        for (int r = 1; r < month.getChildCount(); r++)
            for (int c = 0; c < 7; c++) {
                View day = ((ViewGroup) month.getChildAt(r)).getChildAt(c);
                if (day.isSelected()) marked += Integer.parseInt(((android.widget.TextView) day).getText().toString());
            }
        // With one signed day this month, the numbers of the selected cells must add up to today's
        // day of the month. On the 17th, for example, the only selected cell reads 17.
        assertEquals(Integer.parseInt(today.substring(8)), marked);
    }

    @Test
    public void datesFormatInTheDeviceZone() {
        // The full format ends in minutes and seconds of zero for this timestamp, while the hour
        // depends on the zone.
        assertTrue(MyUtils.getDateFormate("1696118400").matches("2023-(09-30|10-01) \\d\\d:00:00"));
        // The date-only formatter must agree with the first ten characters of the full format,
        // which are the date part.
        assertEquals(MyUtils.getDateFormateYMD("1696118400"), MyUtils.getDateFormate("1696118400").substring(0, 10));
    }

    /** The home page's nav entry at the position, and the screen it opens. */
    private <T extends android.app.Activity> T fromNav(int pos, Class<T> cls) {
        // Home loads its navigation entries asynchronously, so the wait holds until the list
        // exists with exactly four entries before tapping one. Position 0 opens news and position
        // 1 opens the flash sale.
        HomeActivity home = start(HomeActivity.class, new Intent());
        await(() -> {
            RecyclerView nav = home.findViewById(R.id.rv_cate);
            return nav != null && nav.getAdapter() != null && nav.getAdapter().getItemCount() == 4;
        });
        row(home.findViewById(R.id.rv_cate), pos).performClick();
        return next(home, cls);
    }
}
