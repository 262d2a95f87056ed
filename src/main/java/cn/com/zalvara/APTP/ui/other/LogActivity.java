/*
 * Shows phone and password fields whose icon and row background change with focus, checks the
 * input on commit and posts it to the login endpoint. On success it stores the login state and
 * profile in pref, broadcasts "LOGIN" and closes; on failure it shows the server's message.
 * Results from the registration and password-reset screens are handled in onActivityResult, which
 * branches on the result code.
 */
package cn.com.zalvara.APTP.ui.other;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.LogBean;
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

/**
 * Login screen. It also opens registration (result 1: registered and logged in) and password reset
 * (result 2: the "phone" extra is filled in).
 */
public class LogActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because initView uses the bound views.
        initView();
    }

    public void initView() {
        // Loads the font from assets on every create and applies it only to the two heading
        // labels.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/fangzhengcuyuan.ttf");
        tv1.setTypeface(typeface);
        tv2.setTypeface(typeface);
        // Gaining focus shows the selected icon and the highlighted row, and losing focus restores
        // the plain ones; the password field below follows the same pattern.
        edPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ivPhone.setBackgroundResource(R.mipmap.icon_phone_select);
                    llPhone.setBackgroundResource(R.drawable.greenlow_round);
                } else {
                    ivPhone.setBackgroundResource(R.mipmap.icon_phone);
                    llPhone.setBackgroundResource(R.drawable.gray_round);
                }
            }
        });
        edPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ivPwd.setBackgroundResource(R.mipmap.icon_pwd_select);
                    llPwd.setBackgroundResource(R.drawable.greenlow_round);
                } else {
                    ivPwd.setBackgroundResource(R.mipmap.icon_pwd);
                    llPwd.setBackgroundResource(R.drawable.gray_round);
                }
            }
        });
    }

    /**
     * Posts HttpSend.log(mobile, pwd) as the "para" field to Config.LOG, passing the activity's
     * loading object; the reply arrives in success as a JSON string.
     */
    public void log(String mobile, String pwd) {
        OkHttpUtils.post(loading, Config.LOG, "para", HttpSend.log(mobile, pwd), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                // The reply is parsed before the hop to the UI thread, and both the success and
                // error branches use this one parsed object.
                JsonObject object = (JsonObject) parser.parse(s);
                // Prefs, toasts, the broadcast and finish all go through runOnUiThread, so they
                // run on the UI thread whichever thread delivers the reply.
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        LogBean.DataBean data = gson.fromJson(object, LogBean.class).getData();
                        // Same as RegActivity, plus the nickname and head image the live chat sends.
                        pref.setIsLog(true);
                        pref.setUserId(data.getUser_id());
                        // Stores the number the user typed as the user name, not a value from the
                        // reply.
                        pref.setUserName(mobile);
                        // The stored password comes from the reply data, not from the pwd
                        // argument.
                        pref.setUserPwd(data.getPassword());
                        pref.setNickName(data.getNickname());
                        pref.setHeadImg(data.getHead_pic());
                        Toasty.normal(LogActivity.this, "登录成功").show();
                        sendBroadcast(new Intent("LOGIN"));
                        finish();
                    } else {
                        // On failure the same JSON is read as a MsgBean, and its msg is shown as
                        // it is.
                        MsgBean msgBean = gson.fromJson(object, MsgBean.class);
                        Toasty.normal(LogActivity.this, msgBean.getMsg()).show();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_commit, R.id.tv_reg, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_commit:
                // Trimmed, so spaces around the number are removed before the mobile check.
                String phone = edPhone.getText().toString().trim();
                // If either check fails, the toast is shown and the method returns, so log() runs
                // only with a number both helpers accept.
                if (!MyUtils.isString(phone) || !MyUtils.isMobile(phone)) {
                    Toasty.normal(this, "请输入正确的手机号码").show();
                    return;
                }
                String pwd = edPwd.getText().toString().trim();
                // The password gets only the isString check, with no length or format rule.
                if (!MyUtils.isString(pwd)) {
                    Toasty.normal(this, "请输入正确的密码").show();
                    return;
                }
                log(phone, pwd);
                break;
            case R.id.tv_reg:
                // Request codes 1 and 2 are passed, but onActivityResult branches on the result
                // code only.
                startActivityForResult(new Intent(this, RegActivity.class), 1);
                break;
            case R.id.tv_forget:
                startActivityForResult(new Intent(this, ForgetPwdActivity.class), 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 closes this screen as well, because registration has already logged the user
        // in.
        if (resultCode == 1) {
            finish();
        } else if (resultCode == 2) {
            // Fills in the phone from the reset screen and empties the password, so the new
            // password must be typed.
            edPhone.setText(data.getStringExtra("phone"));
            edPwd.setText("");
        }
    }
}
