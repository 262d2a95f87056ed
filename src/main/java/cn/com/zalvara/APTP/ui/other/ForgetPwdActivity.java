/*
 * Resets a forgotten password through phone verification. Asking for a code starts a 90-second
 * countdown on the get-code button and posts the phone number to the code endpoint. Submitting
 * then sends the phone, code and new password to the reset endpoint. On success the screen returns
 * result code 2 with the phone as an extra and closes. The countdown state, isTiming and time1, is
 * shared by the click handler, the network callbacks and the timer, and those callbacks end the
 * countdown early when a code request fails.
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
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import mehdi.sakout.fancybuttons.FancyButton;

public class ForgetPwdActivity extends BaseActivity {

  @BindView(R.id.btn_back)
  FancyButton btnBack;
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
  /**
   * True while a countdown runs. set() checks it so repeated taps never start overlapping timers,
   * and a get-code tap during it asks for no new code.
   */
  private boolean isTiming = false;
  /**
   * The current countdown, replaced on each new request and cancelled in onDestroy.
   */
  private Time time1;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forget_pwd);
    ButterKnife.bind(this);
    initView();
  }

  public void initView() {
    // The font is loaded from the app's assets and applied only to the two heading texts.
    Typeface mtypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/fangzhengcuyuan.ttf");
    tv1.setTypeface(mtypeface);
    tv2.setTypeface(mtypeface);
    // Each input row swaps its icon and border drawable between a highlighted look and a plain
    // look as its field gains or loses focus. The code and phone rows below work the same way.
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

  }

  /**
   * Requests a verification code for the phone. It is called only after set() has started the
   * countdown, so time1 exists when either callback cancels it.
   */
  public void getCode(String phone) {
    OkHttpUtils.post(loading, Config.GET_CODE, "para", HttpSend
        .getCode("2", phone), new OkHttpUtils.HttpCallBack() {
      @Override
      public void success(String data) {
        // Parsing runs in the callback, and only the toast is posted to the UI thread. A refusal,
        // or a failure in fild(), ends the countdown so another code can be asked for at once;
        // no message appears on failure.
        JsonObject object = (JsonObject) parser.parse(data);
        runOnUiThread(() -> {
          MsgBean bean = gson.fromJson(object, MsgBean.class);
          Toasty.normal(ForgetPwdActivity.this, bean.getMsg()).show();
          if (!MyUtils.isSuccess(object)) {
            // onFinish() is called by hand because CountDownTimer.cancel() does not invoke it.
            // Without this call the button would keep its last number and further requests would
            // stay blocked for the rest of the 90 seconds.
            time1.cancel();
            time1.onFinish();
          }
        });
      }

      @Override
      public void fild() {
        time1.cancel();
        time1.onFinish();
      }
    });
  }

  /**
   * Sends the reset request. A passing status returns to the caller; otherwise the server's
   * message is shown and the form stays open.
   */
  public void forgetPwd(String phone, String code, String pwd) {
    OkHttpUtils.post(loading, Config.FORGET_PWD, "para", HttpSend
        .forgetPwd(phone, pwd, code), new OkHttpUtils.HttpCallBack() {
      @Override
      public void success(String data) {
        JsonObject object = (JsonObject) parser.parse(data);
        runOnUiThread(() -> {
          if (MyUtils.isSuccess(object)) {
            Toasty.normal(ForgetPwdActivity.this, "重置密码成功,请重新登录").show();
            Intent intent = new Intent();
            intent.putExtra("phone", phone);
            // The caller receives result code 2 with the number under the phone extra.
            setResult(2, intent);
            finish();
          } else {
            MsgBean bean = gson.fromJson(object, MsgBean.class);
            Toasty.normal(ForgetPwdActivity.this, bean.getMsg()).show();
          }
        });
      }

      @Override
      public void fild() {

      }
    });
  }

  @OnClick({R.id.btn_back, R.id.btn_commit, R.id.btn_getcode})
  public void onViewClicked(View view) {
    String phone;
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.btn_commit:
        phone = edPhone.getText().toString().trim();
        // Checks the phone, then the code, then the password. The first failure shows its own
        // message and stops, so nothing is sent until all three pass.
        if (!MyUtils.isString(phone) || !MyUtils.isMobile(phone)) {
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
        forgetPwd(phone, code, pwd);
        break;
      case R.id.btn_getcode:
        phone = edPhone.getText().toString().trim();
        // Only the phone is checked here, so the code and password fields may still be empty.
        if (!MyUtils.isMobile(phone)) {
          Toasty.normal(this, "请输入正确的手机号码").show();
          return;
        }
        if (isTiming) {
          return;
        }
        set(90000);
        // The countdown starts before the request so time1 is never null in the callbacks. 90000
        // ms with a 1000 ms interval means the button counts down from 90 one second at a time.
        getCode(phone);
        // Empties the code box, so only a code typed after this request gets submitted.
        edCode.setText("");
        break;
    }
  }

  /**
   * 开始倒计时
   */
  public void set(long time) {
    if (!isTiming) {
      // isTiming is raised before start(), so a tap that arrives before the first tick is already
      // refused.
      isTiming = true;
      time1 = new Time(time, 1000);
      time1.start();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // time1 stays null if no code was ever requested. Cancelling stops ticks from updating the
    // button after the screen is gone.
    if (time1 != null) {
      time1.cancel();
    }
  }

  /**
   * 倒计时
   */
  class Time extends CountDownTimer {


    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public Time(long millisInFuture, long countDownInterval) {
      // Ticks and onFinish arrive on the thread that created the timer, here the UI thread from
      // the click handler, so they can set the button text directly.
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      // Runs at the natural end of the countdown and also from getCode's failure paths. Clearing
      // the flag lets the next get-code tap send a request.
      isTiming = false;
      btnGetcode.setText("重新获取");
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division truncates, so 89600 ms gives 89 and 5400 ms gives 5.
      long time = millisUntilFinished / 1000;
      // Single digits 0 to 9 get a leading zero, so 5 shows as 05 while 12 shows as 12. Every
      // value up to 90 then appears as two characters.
      if (time == 0 || time == 1 || time == 2 || time == 3 || time == 4 || time == 5 ||
          time == 6 || time == 7 || time == 8 || time == 9) {
        btnGetcode.setText("0" + time);
      } else {
        btnGetcode.setText(time + "");
      }
    }
  }
}
