/*
 * Loads the goods of one ad category, chosen by an "id" intent extra, into a two-column staggered
 * grid. onCreate reads the id, sets the title and builds the grid through initView. initData then
 * posts the id to Config.AD_CATE. On success the parsed list goes to the adapter and the progress
 * layout shows the content; otherwise it shows an empty state. Tapping a cell opens
 * GoodInfoActivity for that item's goods id.
 */
package cn.com.zalvara.APTP.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.GoodsAdapter;
import cn.com.zalvara.APTP.bean.GoodsListBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.SpaceItemDecoration;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class GoodsCateActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;

    private String id;

    private GoodsAdapter adapter;
    private List<GoodsListBean.DataBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_cate);
        ButterKnife.bind(this);
        // The extra is read before initData runs, because the request body is built from it. If
        // the extra is absent, getStringExtra yields null and that null is what gets sent.
        id = getIntent().getStringExtra("id");
        tvTitle.setText("商品列表");
        initView();
        initData();
    }


    public void initView() {
        // The top bar's id goes into skipIds, which is later passed to showEmpty. Views listed
        // there stay visible in the empty state, so the back button stays usable.
        skipIds.add(R.id.topbar);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        // Tap handling matches the forest goods screen: the tapped position picks the goods id,
        // with recId "0" and IS_REC false.
        adapter = new GoodsAdapter(this, beans, new GoodsAdapter.CallBack() {
            @Override
            public void onClick(int i) {
                Intent intent = new Intent(GoodsCateActivity.this, GoodInfoActivity.class);
                intent.putExtra("id", beans.get(i).getGoods_id());
                intent.putExtra("recId", "0");
                intent.putExtra("IS_REC",false);
                startActivity(intent);
            }
        });
        rvList.addItemDecoration(new SpaceItemDecoration(MyUtils.px2dip(this, MyUtils.dp2px(this, 30)), 2));
        rvList.setAdapter(adapter);
    }

    public void initData() {
        // The category id is wrapped by HttpSend.getAdCateList and sent as the "para" form value.
        OkHttpUtils.post(loading, Config.AD_CATE, "para", HttpSend.getAdCateList(
                id
        ), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                final JsonObject obj = (JsonObject) parser.parse(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response that MyUtils.isSuccess accepts is mapped onto GoodsListBean,
                        // and its list replaces the beans field before it reaches the adapter.
                        if (MyUtils.isSuccess(obj)) {
                            GoodsListBean bean = gson.fromJson(obj, GoodsListBean.class);
                            beans = bean.getData();
                            adapter.addData(beans);
                            progress.showContent();
                        } else {
                            // Any response not accepted as a success shows the empty state
                            // labelled "no data" instead of the grid.
                            progress.showEmpty(null, "无数据", "", skipIds);
                        }

                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }


    @OnClick({R.id.btn_top_left})
    public void onViewClicked(View view) {
        // Only the top-left id is handled, and it closes the screen. Clicks from any other view
        // would fall through the switch.
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
        }
    }

}
