// Stand-in for com.github.ielse.imagewatcher (ImageWatcher): only the members this app calls.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** show() adds the ImageWatcher over the activity's content (with the other view on top); back closes it. */
public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher watcher;
    private int translucentStatus, errorImageRes;
    private ImageWatcher.OnPictureLongPressListener onPictureLongPressListener;
    private ImageWatcher.OnStateChangedListener onStateChangedListener;
    private ImageWatcher.LoadingUIProvider loadingUIProvider;
    private View otherView;
    private final List<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<>();

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        translucentStatus = statusBarHeight;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resErrorImage) {
        errorImageRes = resErrorImage;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        onPictureLongPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        onStateChangedListener = listener;
        return this;
    }

    public ImageWatcherHelper setOtherView(View view) {
        otherView = view;
        return this;
    }

    public ImageWatcherHelper addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListeners.add(listener);
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider provider) {
        loadingUIProvider = provider;
        return this;
    }

    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.loader = loader;
            watcher.errorImageRes = errorImageRes;
            watcher.loadingUIProvider = loadingUIProvider;
            watcher.onPictureLongPressListener = onPictureLongPressListener;
            watcher.onStateChangedListener = onStateChangedListener;
            for (ViewPager.OnPageChangeListener l : pageListeners) watcher.pager.addOnPageChangeListener(l);
            if (otherView != null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.topMargin = translucentStatus;
                watcher.addView(otherView, lp);
            }
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(watcher);
        }
        watcher.show(i, imageGroupList, urlList);
        for (ViewPager.OnPageChangeListener l : pageListeners) l.onPageSelected(watcher.pager.getCurrentItem());
    }

    /** Closes the picture view; true if it was open. */
    public boolean handleBackPressed() {
        return watcher != null && watcher.hide();
    }
}
