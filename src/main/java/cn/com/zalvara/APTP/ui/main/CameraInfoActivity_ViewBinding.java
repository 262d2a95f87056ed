/*
 * Connects CameraInfoActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructors look up the web view, both frame layouts and the
 * top-left button by id, failing if any is missing or has the wrong type. They also attach a click
 * listener that calls onViewClicked.
 */
package cn.com.zalvara.APTP.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.views.X5WebView;

public class CameraInfoActivity_ViewBinding implements Unbinder {
    private CameraInfoActivity target;

    /**
     * Keeps the top-left button so unbind can remove its click listener.
     */
    private View view2131296385;

    @UiThread
    public CameraInfoActivity_ViewBinding(CameraInfoActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraInfoActivity_ViewBinding(final CameraInfoActivity target, View source) {
        this.target = target;

        View view;
        target.x5Webview = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'x5Webview'", X5WebView.class);
        target.flVideoView = Utils.findRequiredViewAsType(source, R.id.fl_video_view, "field 'flVideoView'", FrameLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onViewClicked'");
        view2131296385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraInfoActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.x5Webview = null;
        target.flVideoView = null;
        target.flContent = null;

        view2131296385.setOnClickListener(null);
        view2131296385 = null;
    }
}
