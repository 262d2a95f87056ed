/*
 * Transparent, untitled loading Dialog with a spinner above a white caption, stacked and centred
 * in a vertical LinearLayout; touching outside does not dismiss it. showTitle sets the caption and
 * shows the dialog in one call.
 */
package cn.com.zalvara.APTP.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带文字的圆形加载框
 */
public class CircleBufferDialog extends Dialog {
    private TextView tvTitle;

    public CircleBufferDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        layout.addView(tvTitle);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void showTitle(String title) {
        setTitle(title);
        show();
    }

    /**
     * A String overload of Dialog.setTitle that writes to the caption view, not the window title;
     * since it touches a view, call it on the main thread.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
