/*
 * Transparent, untitled progress-spinner Dialog that touching outside does not dismiss. show() can
 * be called from any thread: off the main looper it reposts itself to the main thread. It also
 * skips showing when the remembered Activity is finishing.
 */
package cn.com.zalvara.APTP.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框; show/dismiss 可在任意线程调用
 */
public class BufferDialog extends Dialog {
    private Activity activity;
    private Handler handler = new Handler(Looper.getMainLooper());

    public BufferDialog(Context context) {
        super(context);
        // Only an Activity context is remembered; otherwise the finishing check in show is skipped
        // unless setActivity supplies one.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        // Off the main thread the call is reposted and returns at once, so the dialog appears
        // later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::show);
            return;
        }
        // Showing a dialog for a finishing Activity can fail with a window token error, so it is
        // skipped.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }
}
