/*
 * Overlay drawn above ImageWatcher's pager, with a white 关闭 label at the top start and a white
 * page counter at the bottom centre. It listens to page changes to keep the counter current. The
 * close label asks the ImageWatcherHelper given to attachImageWatcher to handle a back press.
 */
package cn.com.zalvara.APTP.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.ielse.imagewatcher.ImageWatcherHelper;

/**
 * 看大图时覆盖在上面的界面: 关闭按钮和当前第几张
 */
public class DecorationLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    private ImageWatcherHelper iwHelper;
    private TextView tvIndex;

    public DecorationLayout(Context context) {
        super(context);
        // 16 dp converted to pixels and truncated, so density 2.75 gives 44.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        TextView tvClose = new TextView(context);
        tvClose.setText("关闭");
        tvClose.setTextColor(Color.WHITE);
        tvClose.setPadding(pad, pad, pad, pad);
        tvClose.setOnClickListener(v -> {
            // Clicks before attachImageWatcher are ignored.
            if (iwHelper != null) {
                iwHelper.handleBackPressed();
            }
        });
        addView(tvClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setPadding(pad, pad, pad, pad);
        addView(tvIndex, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void attachImageWatcher(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means the pager is resting on position, so scroll callbacks also update
        // the counter, not only onPageSelected.
        if (positionOffset == 0) {
            onPageSelected(position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the first image reads 第 1 张.
        tvIndex.setText("第 " + (position + 1) + " 张");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
