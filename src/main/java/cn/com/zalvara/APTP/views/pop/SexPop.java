/*
 * Shows a bottom sheet with a close button and three choice buttons. Each choice button passes a
 * fixed code string to the PopCallBack given at construction and then dismisses the sheet.
 * onCreate looks up the views in the layout from getImplLayoutId, so the button ids must exist in
 * that layout.
 */
package cn.com.zalvara.APTP.views.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.com.zalvara.APTP.R;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import mehdi.sakout.fancybuttons.FancyButton;

public class SexPop extends BottomPopupView {

    private Context context;
    private LayoutInflater mInflater;
    private PopCallBack callBack;
    private String name;


    /**
     * The callback is stored without a null check and is used only by the choice buttons, so a
     * null callback fails on the first choice tap.
     */
    public SexPop(@NonNull Context context, PopCallBack callBack) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Button close = (Button) findViewById(R.id.btn_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        FancyButton btn_sex_baomi =  (FancyButton) findViewById(R.id.btn_sex_baomi);
        FancyButton btn_sex_man =  (FancyButton) findViewById(R.id.btn_sex_man);
        FancyButton btn_sex_woman =  (FancyButton) findViewById(R.id.btn_sex_woman);

        // Each choice sends its code before dismissing: btn_sex_baomi sends "0", btn_sex_man "1"
        // and btn_sex_woman "2". The close button dismisses without calling back.
        btn_sex_baomi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.submit("0");
                dismiss();

            }
        });
        btn_sex_man.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.submit("1");
                dismiss();
            }
        });
        btn_sex_woman.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.submit("2");
                dismiss();
            }
        });


    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height, truncated to an int; for example, a
        // 2000-pixel window gives 1700.
        return (int) (XPopupUtils.getWindowHeight(getContext())*.85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sex;
    }
    public interface PopCallBack{
        void submit(String content);
    }

}
