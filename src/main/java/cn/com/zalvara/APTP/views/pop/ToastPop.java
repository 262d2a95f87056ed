/*
 * Shows a centered confirm popup with a caller-supplied title and content and two buttons, cancel
 * and sure. Each button closes the popup only when popupInfo.autoDismiss is set, then calls the
 * matching PopCallBack method. The callback therefore runs after dismiss has been requested.
 */
package cn.com.zalvara.APTP.views.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;

import com.lxj.xpopup.core.CenterPopupView;

public class ToastPop extends CenterPopupView implements View.OnClickListener{

    private Context context;
    /**
     * Public and not null-checked, so a null callback fails on the first button tap.
     */
    public PopCallBack callBack;
    private String title;
    private String content;
    private int width;

    public interface PopCallBack{
        void submit();
        void cancel();
    }
    public ToastPop(@NonNull Context context,String title,String content, PopCallBack callBack ) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvTitle.setText(title);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // btn_cancel maps to cancel and btn_sure to submit; any other clicked view is ignored.
        switch (view.getId()){
            case R.id.btn_cancel:
                if (popupInfo.autoDismiss) dismiss();
                callBack.cancel();
                break;
            case R.id.btn_sure:
                if (popupInfo.autoDismiss) dismiss();
                callBack.submit();
                break;
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_toast;
    }
}
