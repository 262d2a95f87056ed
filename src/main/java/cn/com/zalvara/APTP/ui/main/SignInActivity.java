/*
 * Shows a month calendar of the user's sign-in days and lets the user check in. On creation it
 * binds the views, puts the calendar in multiple-selection mode, then posts a check-list request.
 * The response is kept in `bean`, and on the UI thread its comma-separated sign_time marks
 * calendar days, fills the two score labels and sets the check-in button text. The check-in button
 * posts a check-in request; on success it shows a popup with the server message and updates the
 * score and button. The side buttons page the calendar, and the top-left button closes the screen.
 */
package cn.com.zalvara.APTP.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.SignListBean;
import cn.com.zalvara.APTP.bean.SigninBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.pop.SignInPop;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;

import es.dmoral.toasty.Toasty;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.joda.time.LocalDate;

public class SignInActivity extends BaseActivity {
    /**
     * Last parsed check-list response; assigned in the HTTP callback just before the UI runnable
     * that reads it is posted.
     */
    SignListBean bean;
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_integral_one)
    TextView tvIntegralOne;
    @BindView(R.id.btn_checkin)
    Button btnCheckin;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.monthCalendar)
    MonthCalendar monthCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up views by id in it, and binding
        // must come before initView, which uses tvTitle and monthCalendar.
        setContentView(R.layout.activity_signkin);
        ButterKnife.bind(this);
        initView();
        getData();

    }

    public void initView() {
        tvTitle.setText("签到");
        // With multiple selection, the month label is updated by the multiple-change listener
        // below; the single-date listener does nothing.
        monthCalendar.setSelectedMode(SelectedModel.MULTIPLE);
        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate currentDate) {

            }
        });
        monthCalendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currentDate, List<LocalDate> otherDate) {
                // Label is year, "年", month, "月" with no padding, so year Y and month 3 give
                // "Y年3月".
                tvDate.setText(year + "年" + month + "月");
            }
        });
    }

    public void getData() {
        // Sends the user id and MyUtils.getDate() as the "para" form value; `loading` is handed to
        // OkHttpUtils along with the callback.
        OkHttpUtils.post(loading, Config.CHECK_LIST, "para", HttpSend.getCheckList(pref.getUserId(), MyUtils.getDate()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                // Parsing happens in the callback itself; only the view updates are posted with
                // runOnUiThread.
                JsonObject j = (JsonObject) parser.parse(s);
                bean = gson.fromJson(j, SignListBean.class);
                runOnUiThread(() -> {
                    // A result of "0" means success; any other result leaves every view unchanged.
                    if (bean.getResult().equals("0")) {
                        // sign_time is a comma-separated list: "a,b,c" splits into three entries
                        // for monthCalendar.ref, while null or "" skips ref and marks no days.
                        if (!(bean.getData().getSign_time() == null) && !(bean.getData().getSign_time().equals(""))) {
                            monthCalendar.ref(bean.getData().getSign_time().split(","));
                        }
                        tvIntegralOne.setText(bean.getData().getShow());
                        tvIntegral.setText(bean.getData().getActive_num());
                        String sign_time = bean.getData().getSign_time();
                        // The button label comes from the same sign_time string, passed to
                        // MyUtils.getSignIn even when it is null or empty.
                        btnCheckin.setText(MyUtils.getSignIn(sign_time));
                    }


                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * Posts a check-in for the current user; it does not re-request the check list, so calendar
     * marks are not refreshed here.
     */
    public void checkin() {
        OkHttpUtils.post(loading, Config.CHECKIN, "para", HttpSend.checkin(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                JsonObject j = (JsonObject) parser.parse(s);
                // Only the result code is read first; the full SigninBean is deserialized only
                // when it is "0".
                String result = MyUtils.getResult(j);
                runOnUiThread(() -> {
                    if (result.equals("0")) {
                        SigninBean bean1 = gson.fromJson(j, SigninBean.class);
                        new XPopup.Builder(SignInActivity.this)
                                .asCustom(new SignInPop(SignInActivity.this, bean1.getData().getMsg()))
                                .show();
                        // The check-in response carries the new active_num, which replaces the
                        // score label.
                        tvIntegral.setText(bean1.getData().getActive_num());
                        btnCheckin.setText("已签到");
                    }else {
                        // Every non-"0" result shows this same toast, whatever the server's
                        // reason.
                        Toasty.normal(SignInActivity.this,"您已经签过到了").show();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right, R.id.btn_checkin, R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                break;
            case R.id.btn_checkin:
                checkin();
                break;
            case R.id.btn_left:
                monthCalendar.toLastPager();
                break;
            case R.id.btn_right:
                monthCalendar.toNextPager();
                break;
        }
    }
}
