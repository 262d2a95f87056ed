/*
 * Shows a centered popup with the integral text passed in and a square panel as wide as the
 * screen. The constructor reads the screen width from the default display's metrics before any
 * views exist, and onCreate applies it to the panel. Tapping the panel closes the popup only when
 * popupInfo.autoDismiss is set.
 */
package cn.com.zalvara.APTP.views.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;

import com.lxj.xpopup.core.CenterPopupView;

public class SignInPop extends CenterPopupView implements View.OnClickListener{

    private Context context;

    private int width;

    private String integral;



    public interface PopCallBack{
        void submit();
        void cancel();
    }
    public SignInPop(@NonNull Context context, String integral ) {
        super(context);
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Pixel width of the whole display, used for both sides of the panel; for example, 1080
        // gives a 1080×1080 panel.
        width = metrics.widthPixels;
        this.integral = integral;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvIntegral = (TextView) findViewById(R.id.tv_integral);
        tvIntegral.setText(integral);
        RelativeLayout rlCheckInPop = (RelativeLayout) findViewById(R.id.rl_checkin);
        ViewGroup.LayoutParams layoutParams = rlCheckInPop.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        rlCheckInPop.setLayoutParams(layoutParams);
        rlCheckInPop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With autoDismiss off, the tap does nothing.
                if (popupInfo.autoDismiss) dismiss();

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_signin;
    }
}
