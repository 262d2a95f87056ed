/*
 * Runs a sign-up screen that takes a phone number, a verification code, a password and an sn
 * value, checks them on the device, and posts them through OkHttpUtils. A get-code tap on a valid
 * number starts a 90-second Time countdown, shown on the button, and then asks the server for a
 * code. A failed request or a server rejection stops the countdown early. The isTiming and timer
 * fields are shared by the click handler, set(), the request callbacks and Time. A successful
 * sign-up stores the login in pref, broadcasts "LOGIN", sets result 1 and finishes.
 */
package cn.com.zalvara.APTP.ui.other;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import mehdi.sakout.fancybuttons.FancyButton;

public class RegActivity extends BaseActivity {


    /**
     * The view fields are not private because RegActivity_ViewBinding writes them directly when
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_getcode)
    FancyButton btnGetcode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.btn_commit)
    FancyButton btnCommit;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.btn_back)
    FancyButton btnBack;
    @BindView(R.id.iv_sn)
    ImageView ivSn;
    @BindView(R.id.ed_sn)
    EditText edSn;
    @BindView(R.id.ll_sn)
    LinearLayout llSn;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * True while a countdown runs. set() and the get-code tap read it and Time.onFinish clears it,
     * all on the main thread where the timer was created.
     */
    private boolean isTiming = false;
    /**
     * Holds the latest countdown and stays null until the first get-code tap, which is why
     * onDestroy checks it. getCode's callbacks use it without a check, so set() has to run before
     * getCode, as the click handler does.
     */
    private Time timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // Binding has to follow setContentView so the ids can be found, and it has to precede
        // initView, which uses the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    public void initView() {

        Typeface typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/fangzhengcuyuan.ttf");
        tv1.setTypeface(typeface);
        tv2.setTypeface(typeface);

        // This listener and the three below follow one pattern. Gaining focus shows the row's
        // selected icon and the greenlow_round background, and losing focus restores the plain
        // icon and gray_round.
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

        edCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ivCode.setBackgroundResource(R.mipmap.icon_code_select);
                    llCode.setBackgroundResource(R.drawable.greenlow_round);
                } else {
                    ivCode.setBackgroundResource(R.mipmap.icon_code);
                    llCode.setBackgroundResource(R.drawable.gray_round);
                }

            }
        });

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

        edSn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ivSn.setBackgroundResource(R.mipmap.icon_sn_checked);
                    llSn.setBackgroundResource(R.drawable.greenlow_round);
                } else {
                    ivSn.setBackgroundResource(R.mipmap.icon_sn_uncheckde);
                    llSn.setBackgroundResource(R.drawable.gray_round);
                }

            }
        });
    }


    //获取验证码
    public void getCode(String mobile) {

        // The countdown is already running when this is sent, so both callbacks only have to end
        // it early when the code will not arrive.
        OkHttpUtils.post(loading, Config.GET_CODE, "para", HttpSend.getCode("1", mobile), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {


                // The response is parsed before the switch to the main thread. The cast requires
                // the body to be a JSON object at the top level.
                JsonObject object = (JsonObject) parser.parse(s);

                // Toasts go to the main thread whichever thread delivers the response. The server
                // message is shown for acceptance and rejection alike. A rejection ends the
                // countdown, so another code can be asked for at once.
                runOnUiThread(() -> {
                    MsgBean msgBean = gson.fromJson(object, MsgBean.class);
                    Toasty.normal(RegActivity.this, msgBean.getMsg()).show();
                    if (!MyUtils.isSuccess(object)) {
                        timer.cancel();
                        // CountDownTimer.cancel does not call onFinish, so the explicit call is
                        // what clears isTiming and puts the retry text back on the button.
                        timer.onFinish();
                    }
                });


            }

            @Override
            public void fild() {
                // A transport failure ends the countdown the same way as a rejection, so the user
                // can tap again at once.
                timer.cancel();
                timer.onFinish();
            }
        });

    }

    public void reg(String mobile, String code, String pwd, String sn) {

        // HttpSend.reg receives the values in the order mobile, pwd, code, sn, which differs from
        // this method's own parameter order.
        OkHttpUtils.post(loading, Config.REG, "para", HttpSend.reg(mobile, pwd, code, sn), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {



                JsonObject object = (JsonObject) parser.parse(s);

                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        LogBean logBean = gson.fromJson(object, LogBean.class);

                        Toasty.normal(RegActivity.this, logBean.getData().getMsg()).show();

                        // The stored user name is the typed mobile number, while the stored
                        // password is the one returned in the response data, not the typed one.
                        pref.setIsLog(true);
                        pref.setUserId(logBean.getData().getUser_id());
                        pref.setUserName(mobile);
                        pref.setUserPwd(logBean.getData().getPassword());

                        Toasty.normal(RegActivity.this, "注册成功").show();
                        //通知登录，发送完成信息
                        Intent intent2 = new Intent("LOGIN");
                        // Listeners elsewhere in the app learn about the login through the "LOGIN"
                        // action. Result code 1 tells the screen that launched this one that
                        // sign-up completed, and it is set before finish().
                        sendBroadcast(intent2);
                        Intent inte = new Intent();
                        setResult(1, inte);
                        finish();

                    } else {
                        // On rejection only the server message is shown, and the screen stays open
                        // so the fields can be corrected.
                        MsgBean msgBean = gson.fromJson(object, MsgBean.class);
                        Toasty.normal(RegActivity.this, msgBean.getMsg()).show();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });

    }


    /**
     * One handler serves four views. RegActivity_ViewBinding attaches it with debouncing, so a
     * quick double tap reaches it once.
     */
    @OnClick({R.id.tv_protocol, R.id.btn_back, R.id.btn_getcode, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                Intent intent1 = new Intent(this, WebActivity.class);

                // WebActivity receives the page to load and its title as the "url" and "title"
                // extras.
                intent1.putExtra("url", Config.PROTOCOL);
                intent1.putExtra("title", "使用协议");
                startActivity(intent1);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_getcode:

                // The countdown and the code-field reset happen when the request is sent, not when
                // the server answers. While the countdown runs, a tap asks for no new code.
                String phone = edPhone.getText().toString().trim();
                // An invalid number always gets the toast, even during a countdown. A valid number
                // during a countdown is silently ignored.
                if (!MyUtils.isMobile(phone)) {
                    Toasty.normal(this, "请输入正确的手机号码").show();
                } else if (!isTiming) {
                    set(90 * 1000L);
                    getCode(phone);
                    edCode.setText("");
                }
                break;
            case R.id.btn_commit:

                String phone1 = edPhone.getText().toString().trim();
                // Checks run in the order phone, code, password, and the first failure shows its
                // toast and stops. The sn field is not checked, so it may be sent empty.
                if (!MyUtils.isString(phone1) || !MyUtils.isMobile(phone1)) {
                    Toasty.normal(this, "请输入正确的手机号码").show();
                    return;
                }
                String code = edCode.getText().toString().trim();
                if (!MyUtils.isString(code)) {
                    Toasty.normal(this, "请输入正确的验证码").show();
                    return;
                }
                String pwd = edPwd.getText().toString().trim();
                if (!MyUtils.isString(pwd)) {
                    Toasty.normal(this, "请输入正确的密码").show();
                    return;
                }
                String sn = edSn.getText().toString().trim();
                reg(phone1, code, pwd,sn);
                break;
        }
    }

    /**
     * The guard keeps at most one timer running, and a second call during a countdown is ignored.
     * The 1000 ms interval means onTick fires about once a second, so 90 * 1000L gives about 90
     * ticks.
     */
    public void set(long time) {
        if (!isTiming) {
            isTiming = true;
            timer = new Time(time, 1000);
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling here stops further ticks from writing to the button of a destroyed
            // screen.
            timer.cancel();
        }
    }

    /**
     * It is an inner class, not a static one, so that it can reset the outer isTiming flag and
     * update btnGetcode.
     */
    class Time extends CountDownTimer {
        public Time(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isTiming = false;

            btnGetcode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value. For example, 45300 ms left gives 45 and 7400 ms
            // gives 7.
            long time = millisUntilFinished / 1000;
            // Values 0 to 9 get a leading zero, so 7 shows as "07" and the button keeps a
            // two-digit width. 45 shows as "45".
            if (time == 0 || time == 1 || time == 2 || time == 3 || time == 4 || time == 5 || time == 6
                    || time == 7 || time == 8 || time == 9) {
                btnGetcode.setText("0" + time);
            } else {
                btnGetcode.setText("" + time);
            }

        }
    }
}
