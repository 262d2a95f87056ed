/*
 * Fills a ViewPager with one OrderFragment per status key and hands the pager to the sliding tab
 * strip for its titles. It then moves to the page the caller chose, and the top-left button closes
 * the screen.
 */
package cn.com.zalvara.APTP.ui.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Orders in five status tabs, opened on the tab in the int extra "curent" (0 all .. 4 finished).
 * It extends AppCompatActivity because OrderFragment is a support fragment.
 */
public class OrderActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Indexed in step with keys: getCount uses keys.length while getPageTitle reads titles, so
     * both arrays must keep the same length and order.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    /**
     * Sent as ORDER_LIST "type", by tab position.
     */
    private String[] keys = {"", "WAITPAY", "WAITSEND", "WAITRECEIVE", "FINISH"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Must run before the fields are used, because it fills tvTitle, tab and vp from the
        // layout.
        ButterKnife.bind(this);
        tvTitle.setText("我的订单");
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return keys.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for a position that has no fragment yet, so
                // each tab's fragment is created once with its key; for example, position 2 gets
                // "WAITSEND".
                return OrderFragment.newInstance(keys[position]);
            }
        });
        // Needs the adapter already set, because the strip reads the pager's adapter for its tab
        // titles.
        tab.setViewPager(vp);
        // A missing extra falls back to 0, the all-orders tab.
        vp.setCurrentItem(getIntent().getIntExtra("curent", 0));
    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
