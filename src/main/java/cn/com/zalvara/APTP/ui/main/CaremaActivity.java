/*
 * Lists cameras in a RecyclerView, currently a single entry. Its address is the "aptp.domain"
 * system property, or a built-in default, followed by a fixed live-play path. The list and its
 * CameraAdapter are rebuilt each time initView runs, and the top-left button closes the screen.
 */
package cn.com.zalvara.APTP.ui.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.CameraAdapter;
import cn.com.zalvara.APTP.bean.CameraBean;
import cn.com.zalvara.APTP.ui.BaseActivity;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class CaremaActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_camera)
    RecyclerView rvCamera;
    private CameraAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        tvTitle.setText("摄像头");
        initView();
    }

    public void initView() {
        rvCamera.setLayoutManager(new LinearLayoutManager(this));
        List<CameraBean> mListData = new ArrayList<>();
        CameraBean bean = new CameraBean(System.getProperty("aptp.domain", "https://tv.swlive.cn") + "/external-play/live?id=x630o");
        mListData.add(bean);
        adapter = new CameraAdapter(this, this, R.layout.item_camera_list, mListData);
        rvCamera.setAdapter(adapter);
    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("================onResume");
        // onResume follows onCreate, so the list is built once on creation and again on every
        // resume, each time with a new adapter.
        initView();
    }
}
