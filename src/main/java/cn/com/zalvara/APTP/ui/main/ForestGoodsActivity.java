/*
 * Shows a two-column staggered grid of goods for the "forest" category and reloads it on
 * pull-to-refresh. onCreate binds the views, initView sets up the refresh header, footer, grid and
 * adapter, and getData posts the category key to Config.CATE. A successful response is parsed with
 * Gson and handed to the adapter on the UI thread. Tapping a cell opens GoodInfoActivity for that
 * item's goods id. The refresh listener empties the shared beans list and calls getData again.
 */
package cn.com.zalvara.APTP.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.GoodsAdapter;
import cn.com.zalvara.APTP.bean.GoodsListBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.SpaceItemDecoration;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

@SuppressLint("ValidFragment")
public class ForestGoodsActivity extends BaseActivity {

    /**
     * Parsers used by the request callback: JsonParser turns the response text into a JsonObject,
     * and Gson then maps that object onto GoodsListBean.
     */
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    GoodsAdapter adapter;

    /**
     * List given to the adapter when it is built. The click callback indexes into whatever list
     * this field holds at click time, and the refresh listener clears it.
     */
    List<GoodsListBean.DataBean> beans = new ArrayList<>();
    /**
     * Category key sent with each request through HttpSend.getCateList. The shown code never
     * reassigns it.
     */
    private String key = "forest";

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MaterialHeader mMaterialHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forestgoods);
        // Binding has to come after setContentView, because the bound views are looked up in the
        // inflated layout. initView then has to run before getData, so the adapter exists when the
        // response arrives.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    public void initView() {
        tvTitle.setText("森林食品");

        MaterialHeader header = new MaterialHeader(this).setShowBezierWave(true);
        header.setColorSchemeColors(Color.parseColor("#46b39d"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);
        // While a refresh or load is running, content taps are disabled. Because load-more is
        // switched off, pull-to-refresh is the only gesture that starts a new request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableLoadMore(false);

        // Reads the header back from the layout and turns its bezier wave off. This undoes the
        // setShowBezierWave(true) applied when the header was built.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(manager);
        adapter = new GoodsAdapter(this, beans, new GoodsAdapter.CallBack() {
            @Override
            public void onClick(int i) {
                Intent intent = new Intent(ForestGoodsActivity.this, GoodInfoActivity.class);
                // The position i from the adapter picks the goods id. recId "0" and IS_REC false
                // go along as fixed extras for every tap from this screen.
                intent.putExtra("id", beans.get(i).getGoods_id());
                intent.putExtra("recId", "0");
                intent.putExtra("IS_REC",false);
                startActivity(intent);
            }
        });
        // The spacing value is 30 dp converted to pixels and then back through px2dip.
        rvGoods.addItemDecoration(new SpaceItemDecoration(MyUtils.px2dip(this, MyUtils.dp2px(this, 30)), 2));
        rvGoods.setAdapter(adapter);
        // Clearing and notifying first empties the grid before getData fetches the list again.
        refreshLayout.setOnRefreshListener(re -> {
            beans.clear();
            adapter.notifyDataSetChanged();
            getData();
        });
    }

    public void getData() {
        OkHttpUtils.post(loading, Config.CATE, "para", HttpSend.getCateList(key
        ), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                // The text is parsed on the callback's thread. Both spinners are stopped before
                // the UI work is posted.
                final JsonObject obj = (JsonObject) parser.parse(result);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                runOnUiThread(() -> {
                    // The bean is mapped and passed to adapter.addData only when MyUtils.isSuccess
                    // accepts the object. In any other case the grid stays as it is.
                    if (MyUtils.isSuccess(obj)) {
                        GoodsListBean bean = gson.fromJson(obj, GoodsListBean.class);
                        beans = bean.getData();
                        adapter.addData(beans);
                    }
                });
            }

            @Override
            public void fild() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toasty.normal(ForestGoodsActivity.this, "网络错误").show();
            }
        });
    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
