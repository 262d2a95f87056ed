/*
 * Records the visible hint into isVisible and calls lazyLoad whenever that hint turns true.
 */
package cn.com.zalvara.APTP.ui;

import android.support.v4.app.Fragment;

/**
 * 懒加载: 页面对用户可见时调用 lazyLoad()
 */
public abstract class LazyLoadFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        // No flag guards this, so lazyLoad runs again on every switch back to visible.
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
