/*
 * Reads code and num from the intent and posts them with the user id in initData. A successful
 * reply lists the events with ExpAdapter and switches the progress layout to content; a failed
 * reply shows the empty state instead.
 */
package cn.com.zalvara.APTP.ui.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.ExpAdapter;
import cn.com.zalvara.APTP.bean.ExpBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

/**
 * Shipment tracking for the express company in "code" and the waybill number in "num", newest
 * event first.
 */
public class ExpActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_exp)
    RecyclerView rvExp;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp);
        ButterKnife.bind(this);
        tvTitle.setText("物流信息");
        rvExp.setLayoutManager(new LinearLayoutManager(this));
        // Absent extras arrive as null and are passed to the request unchanged.
        initData(getIntent().getStringExtra("code"), getIntent().getStringExtra("num"));
    }

    public void initData(String code, String num) {
        OkHttpUtils.post(loading, Config.EXP_LIST, "para", HttpSend.getExp(pref.getUserId(), code, num), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object = (JsonObject) parser.parse(response);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        ExpBean bean = gson.fromJson(object, ExpBean.class);
                        // A new adapter is set for each reply; the list data comes straight from
                        // the parsed bean.
                        rvExp.setAdapter(new ExpAdapter(R.layout.item_exp, bean.getData()));
                        progress.showContent();
                    } else {
                        // An unsuccessful reply, even one with a valid body, shows the empty
                        // message rather than an error.
                        progress.showEmpty(null, "暂无物流信息", "", skipIds);
                    }
                });
            }

            // A network failure changes neither the list nor the progress state.
            @Override
            public void fild() {

            }
        });
    }

    /**
     * Only the top-left back button is bound here.
     */
    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
