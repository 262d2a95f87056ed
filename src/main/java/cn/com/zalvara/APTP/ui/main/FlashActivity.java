/*
 * Shows a list of flash items fetched from the server, titled by the "title" extra, with
 * pull-to-refresh. initView builds the refresh layout and the adapter, whose callbacks either
 * reload the list or open GoodInfoActivity for a tapped item. getData posts to the flash endpoint
 * and, on success, replaces beans with the reply's data and hands it to the adapter. beans is
 * shared by the adapter callbacks and getData, and adapter.close runs both before each new data
 * set and in onDestroy.
 */
package cn.com.zalvara.APTP.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.FlashAdapter;
import cn.com.zalvara.APTP.bean.FlashBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class FlashActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    private MaterialHeader mMaterialHeader;
    FlashAdapter adapter;
    List<FlashBean.DataBean> beans=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // initView must run before getData, because the reply handler uses the adapter and refresh
        // layout it creates.
        initView();
        getData();
    }

    public void initView() {
        MaterialHeader materialHeader = new MaterialHeader(this).setShowBezierWave(true);
        materialHeader.setColorSchemeColors(Color.parseColor("#46b39d"));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        // Only pull-down refresh is active; load-more is off, so each fetch replaces the whole
        // list.
        refreshLayout.setEnableLoadMore(false);
        // The header is built with the bezier wave on and switched off here, so the net effect is
        // a header without the wave.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        adapter=new FlashAdapter(this, R.layout.item_flash, beans, new FlashAdapter.CallBack() {
            @Override
            public void onStatusChange() {
                // Clearing and notifying first empties the visible list while the new request
                // runs.
                beans.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onGo(int position) {
                Intent intent=new Intent(FlashActivity.this,GoodInfoActivity.class);
                // The goods id is sent as a string. beans is the same list getData gave the
                // adapter, so the tapped position indexes the right item.
                intent.putExtra("id",""+beans.get(position).getGoods_id());
                intent.putExtra("recId","0");
                intent.putExtra("IS_REC", false);
                startActivity(intent);
            }
        });
        rvGoods.setAdapter(adapter);
        // Same reload sequence as onStatusChange; the lambda parameter shadows the field but
        // refers to the same layout.
        refreshLayout.setOnRefreshListener(refreshLayout->{
            beans.clear();
            adapter.notifyDataSetChanged();
            getData();
        });


    }

    public void getData(){
        OkHttpUtils.post(loading, Config.FLASH, "para", "", new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                JsonObject object= (JsonObject) parser.parse(result);
                // The refresh indicator stops on success and on failure alike; a reply that is not
                // a success leaves the cleared list empty.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                runOnUiThread(()->{
                    if(MyUtils.isSuccess(object)){
                        FlashBean bean=gson.fromJson(object,FlashBean.class);
                        // The field is replaced rather than filled, so the callbacks above read
                        // the new list on later taps.
                        beans=bean.getData();
                        adapter.close();
                        adapter.setNewData(beans);
                    }
                });
            }

            @Override
            public void fild() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toasty.normal(FlashActivity.this, "网络错误").show();
            }
        });
    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.close();
    }
}
