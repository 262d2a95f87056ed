/*
 * Shows up to nine thumbnails in a three-column grid of square cells and reports taps to a
 * Callback. The constructor builds all nine ImageViews once. set() loads the thumbs in order into
 * the first views, records them in visibleViews, hides the rest and asks for a new layout.
 * onMeasure and onLayout size and place only the first visibleViews.size() views, which is why
 * set() must fill from index zero without gaps.
 */
package cn.com.zalvara.APTP.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 评论图片: 三列网格, 最多九张缩略图, 点击后交给 Callback 查看原图
 */
public class MessagePicturesLayout extends FrameLayout implements View.OnClickListener {
    private static final int MAX = 9, COLUMNS = 3;
    private ImageView[] imageViews = new ImageView[MAX];
    /**
     * Index-to-view map handed to the Callback. set() replaces it rather than clearing it, so a
     * map given out earlier keeps its old entries.
     */
    private SparseArray<ImageView> visibleViews = new SparseArray<>();
    private List<Uri> origins;
    private Callback callback;
    private int gap;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 4dp in pixels, e.g. 12 at density 3.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setVisibility(GONE);
            imageView.setOnClickListener(this);
            imageViews[i] = imageView;
            addView(imageView);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void set(List<Uri> thumbs, List<Uri> origins) {
        this.origins = origins;
        visibleViews = new SparseArray<>();
        setVisibility(VISIBLE);
        for (int i = 0; i < MAX; i++) {
            ImageView imageView = imageViews[i];
            // With more than nine thumbs only the first nine are shown, while origins is kept
            // whole.
            if (i < thumbs.size()) {
                imageView.setVisibility(VISIBLE);
                visibleViews.put(i, imageView);
                Glide.with(getContext()).load(thumbs.get(i)).into(imageView);
            } else {
                imageView.setVisibility(GONE);
            }
        }
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onThumbPictureClick((ImageView) v, visibleViews, origins);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 and gap 12 give a cell of (1080 - 24) / 3 = 352. Four thumbs give 2
        // rows and a height of 2 * 352 + 12 = 716, and no thumbs give a height of 0.
        int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int rows = (visibleViews.size() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < visibleViews.size(); i++) {
            imageViews[i].measure(spec, spec);
        }
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < visibleViews.size(); i++) {
            ImageView imageView = imageViews[i];
            // The column is i % 3 and the row is i / 3, so with the numbers above index 4 sits at
            // x = 352 + 12 = 364 and y = 364.
            int x = i % COLUMNS * (imageView.getMeasuredWidth() + gap);
            int y = i / COLUMNS * (imageView.getMeasuredHeight() + gap);
            imageView.layout(x, y, x + imageView.getMeasuredWidth(), y + imageView.getMeasuredHeight());
        }
    }

    public interface Callback {
        void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }
}
