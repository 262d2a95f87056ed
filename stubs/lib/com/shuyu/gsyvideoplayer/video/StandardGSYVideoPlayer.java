// Stand-in for com.shuyu.gsyvideoplayer (GSYVideoPlayer): only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/** A plain player view (nothing is decoded): cover, title, back, start and full-screen buttons; keeps url and play state. */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumb;
    private final TextView title;
    private final ImageView back, start, fullscreen;
    private String url;
    private boolean started, playing;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new FrameLayout(context);
        addView(thumb);
        back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.leftMargin = lp.topMargin = (int) (48 * getResources().getDisplayMetrics().density);
        addView(title, lp);
        start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        start.setOnClickListener(v -> {
            if (!started) startPlayLogic();
            else if (playing) onVideoPause();
            else onVideoResume(false);
        });
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreen = new ImageView(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * The cacheWithPlay flag is ignored here, whereas GSYVideoPlayer uses it to cache the stream
     * while it plays. The call always returns true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title.setText(title);
        return true;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return title;
    }

    public ImageView getBackButton() {
        return back;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    /**
     * This call is ignored here; in GSYVideoPlayer it turns the touch gestures, such as seeking,
     * on or off.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /**
     * Nothing is loaded or decoded from the url; only the state flags, the cover and the button
     * icon change.
     */
    public void startPlayLogic() {
        started = true;
        thumb.setVisibility(GONE);
        setPlaying(true);
    }

    /**
     * This always returns this, whereas GSYVideoPlayer returns its full-screen player while one is
     * shown.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        setPlaying(false);
    }

    public void onVideoResume(boolean seek) {
        if (started) setPlaying(true);
    }

    public void release() {
        started = false;
        thumb.setVisibility(VISIBLE);
        setPlaying(false);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hadActionBar, boolean hadStatusBar) {
    }

    private void setPlaying(boolean p) {
        playing = p;
        start.setImageResource(p ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
