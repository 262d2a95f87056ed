// Stand-in for com.github.ielse.imagewatcher (ImageWatcher): only the members this app calls.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/** Full-screen pager over the activity: one ImageView per picture, loaded through the app's Loader. */
public class ImageWatcher extends FrameLayout {
    public static final int STATE_ENTER_DISPLAYING = 1;
    public static final int STATE_EXIT_HIDING = 2;

    final ViewPager pager;
    Loader loader;
    LoadingUIProvider loadingUIProvider;
    OnPictureLongPressListener onPictureLongPressListener;
    OnStateChangedListener onStateChangedListener;
    int errorImageRes;
    private List<Uri> urls;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager);
    }

    /**
     * Opens at once, with no zoom from the clicked thumbnail, so onStateChangeUpdate is never
     * called and only the end states reach onStateChanged; the library animates the opening and
     * reports its progress through onStateChangeUpdate.
     */
    void show(ImageView clicked, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        urls = urlList;
        int pos = imageGroupList.keyAt(imageGroupList.indexOfValue(clicked));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = page(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(pos, false);
        setVisibility(VISIBLE);
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(this, pos, urls.get(pos), STATE_ENTER_DISPLAYING);
    }

    boolean hide() {
        if (getVisibility() != VISIBLE) return false;
        setVisibility(GONE);
        int pos = pager.getCurrentItem();
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(this, pos, urls.get(pos), STATE_EXIT_HIDING);
        return true;
    }

    private View page(final int position) {
        FrameLayout page = new FrameLayout(getContext());
        final ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(iv);
        final View loading = loadingUIProvider == null ? null : loadingUIProvider.initialView(getContext());
        if (loading != null) page.addView(loading);
        iv.setOnClickListener(v -> hide());
        iv.setOnLongClickListener(v -> {
            if (onPictureLongPressListener != null) onPictureLongPressListener.onPictureLongPress(iv, urls.get(position), position);
            return true;
        });
        loader.load(getContext(), urls.get(position), new LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                iv.setImageDrawable(resource);
                if (loading != null) loadingUIProvider.stop(loading);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                iv.setImageDrawable(placeholder);
                if (loading != null) loadingUIProvider.start(loading);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                iv.setImageResource(errorImageRes);
                if (loading != null) loadingUIProvider.stop(loading);
            }
        });
        return page;
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }
}
