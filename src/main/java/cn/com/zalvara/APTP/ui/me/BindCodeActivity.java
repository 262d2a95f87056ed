/*
 * Lets the user enter and save a code when none is bound yet, or shows the existing code
 * read-only. onCreate reads the "code" extra, and initView shows the input box and save button
 * when that extra is empty, or only the text view otherwise. Saving trims the input, checks it
 * with MyUtils.isString, then bind posts it. On success it shows the server message, broadcasts
 * REFRESH_ME and closes the screen; on failure it only shows the message.
 */
package cn.com.zalvara.APTP.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import mehdi.sakout.fancybuttons.FancyButton;

public class BindCodeActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * The bound code from the caller; an empty string means none is bound yet.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_code);
        ButterKnife.bind(this);
        // The "code" extra must be present, since initView calls equals on it.
        code = getIntent().getStringExtra("code");
        initView();
    }

    public void initView() {
        Logger.d("==========" + code);
        // For example, with code "" the save button and the edit box are visible and tvCode is
        // gone; with a non-empty code only tvCode shows, holding that code.
        btnTopRight.setVisibility(code.equals("") ? View.VISIBLE : View.GONE);
        edCode.setVisibility(code.equals("") ? View.VISIBLE : View.GONE);
        tvCode.setVisibility(code.equals("") ? View.GONE : View.VISIBLE);
        edCode.setText(code.equals("") ? "" : code);
        tvCode.setText(code);
        tvTitle.setText("绑定推荐码");
        btnTopRight.setText("保存");
    }

    public void bind(String inputCode) {
        OkHttpUtils.post(loading, Config.BIND_CODE, "para", HttpSend.bindCode(pref.getUserId(), inputCode), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object = (JsonObject) parser.parse(response);
                // Toasts, the broadcast and finish all run on the UI thread, not on the HTTP
                // callback thread.
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        MsgBean bean = gson.fromJson(object, MsgBean.class);
                        Toasty.normal(BindCodeActivity.this, bean.getMsg()).show();
                        // Receivers registered for the REFRESH_ME action get this broadcast before
                        // the screen closes.
                        Intent intent = new Intent("REFRESH_ME");
                        sendBroadcast(intent);
                        finish();
                    } else {
                        // A failed result is still parsed as MsgBean so the server's message can
                        // be shown, and the screen stays open for another try.
                        MsgBean bean = gson.fromJson(object, MsgBean.class);
                        Toasty.normal(BindCodeActivity.this, bean.getMsg()).show();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                // The input is trimmed first. If MyUtils.isString rejects it, a toast is shown and
                // no request is sent.
                String inputCode = edCode.getText().toString().trim();
                if (!MyUtils.isString(inputCode)) {
                    Toasty.normal(this, "请输入正确的推荐码").show();
                    return;
                }
                bind(inputCode);
                break;
        }
    }
}
