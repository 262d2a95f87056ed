/*
 * Gives every grid item half the space on each side, so two neighbours end up a full space apart,
 * and a full space below.
 */
package cn.com.zalvara.APTP.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距: 每项左右各 space/2, 底部 space, 首行顶部 space/2
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
        // Adapter positions below spanCount form the first row. An odd space loses a pixel, e.g.
        // 15 gives 7 per side.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = space / 2;
        }
    }
}
