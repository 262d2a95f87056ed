/*
 * Shows one category's goods in a two-column staggered grid that loads lazily and reloads on
 * pull-down. getInstance stores the key in the arguments, and onCreateView reads it back, binds
 * the views, marks the fragment prepared, builds the list in initView and then calls lazyLoad.
 * lazyLoad fetches only when the fragment is prepared, visible and not yet loaded. getData posts
 * the key with the loading dialog and, on a successful answer, hands the parsed goods to the
 * adapter on the UI thread. A pull-down empties beans and the adapter before fetching again, and a
 * tapped cell opens GoodInfoActivity for that goods id.
 */
package cn.com.zalvara.APTP.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.GoodsAdapter;
import cn.com.zalvara.APTP.bean.GoodsListBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.ui.LazyLoadFragment;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.BufferDialog;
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

/**
 * Allows the static factory below, which hands key over in the arguments rather than through a
 * constructor argument.
 */
@SuppressLint("ValidFragment")
public class CateFragment extends LazyLoadFragment {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MaterialHeader mMaterialHeader;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    private String key;
    private BufferDialog loading;
    private View v;
    private MyPreference pref;
    /**
     * Set in onCreateView only after binding, so lazyLoad cannot start a request before
     * refreshLayout and adapter exist.
     */
    private boolean isPrepared;
    /**
     * Set only by a successful response, so after a failed request it stays false and a later
     * lazyLoad can try again.
     */
    boolean mHasLoadedOnce;
    GoodsAdapter adapter;
    /**
     * Rows handed to GoodsAdapter and read by the click handler by position; a refresh clears it,
     * and each successful response replaces it with the received page.
     */
    List<GoodsListBean.DataBean> beans = new ArrayList<>();

    /**
     * key is kept in the arguments, which outlive a recreated fragment, and is sent with every
     * request through HttpSend.getCateList.
     */
    public static CateFragment getInstance(String key) {
        CateFragment fragment = new CateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_cate, null);
        // getArguments() is only filled when the fragment was made through getInstance; otherwise
        // this call has no bundle to read from.
        key = getArguments().getString("key");
        unbinder = ButterKnife.bind(this, v);
        // Set before the lazyLoad call below, so the first call can fetch if the fragment is
        // already visible.
        isPrepared = true;
        initView();
        // Fetches at once only when the fragment is already visible; otherwise the guard in
        // lazyLoad returns without a request.
        lazyLoad();

        return v;
    }

    public void initView() {
        loading = new BufferDialog(getActivity());
        loading.setActivity(getActivity());
        MaterialHeader header = new MaterialHeader(getActivity()).setShowBezierWave(true);
        header.setColorSchemeColors(Color.parseColor("#46b39d"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);//全局设置主题颜色
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);//是否下拉Header的时候向下平移列表或者内容
        // Only pull-down refresh is offered, so the finishLoadMore calls in getData have no
        // load-more to close.
        refreshLayout.setEnableLoadMore(false);
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        // The header read back is the one set above, so the wave turned on when it was built ends
        // up off.
        mMaterialHeader.setShowBezierWave(false);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(manager);
        adapter = new GoodsAdapter(getActivity(), beans, new GoodsAdapter.CallBack() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getActivity(), GoodInfoActivity.class);
                // pos indexes beans, so beans and the adapter's rows must stay in the same order
                // for the right goods to open.
                intent.putExtra("id", beans.get(pos).getGoods_id());
                intent.putExtra("recId", "0");
                intent.putExtra("IS_REC", false);
                startActivity(intent);
            }
        });
        // The 2 passed here matches the two spans of the layout manager.
        rvGoods.addItemDecoration(new SpaceItemDecoration(MyUtils.px2dip(getActivity(), MyUtils.dp2px(getActivity(), 30)), 2));
        rvGoods.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Old rows are cleared and the view notified before the request, so stale cells vanish
            // while it runs and the new page is not shown after them.
            beans.clear();
            adapter.notifyDataSetChanged();
            getData();
        });
    }

    public void getData() {
        // The loading dialog is handed to OkHttpUtils with the request; key comes from the
        // arguments read in onCreateView.
        OkHttpUtils.post(loading, Config.CATE, "para", HttpSend.getCateList(key), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                // A body that is not a JSON object fails this cast before the checks below run.
                JsonObject jsonObject = (JsonObject) parser.parse(s);
                // The page's views are gone when it was left before the answer came.
                if (refreshLayout == null) {
                    return;
                }
                // Marks the fragment as loaded so later visibility changes do not fetch again;
                // only a refresh reloads after this.
                mHasLoadedOnce = true;
                // The spinner is closed whether or not the body passes isSuccess below.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(jsonObject)) {
                        GoodsListBean bean = gson.fromJson(jsonObject, GoodsListBean.class);
                        // When isSuccess rejects the body nothing is added, so after a refresh the
                        // list stays empty.
                        beans = bean.getData();
                        adapter.addData(beans);
                    }
                });
            }

            @Override
            public void fild() {
                // Same guard as in success, for an answer that arrives after the views were
                // unbound.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toasty.normal(getActivity(), "网络错误").show();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // All three must hold: views bound, fragment visible, and no successful load yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is what the refreshLayout == null checks
        // in getData test for.
        unbinder.unbind();
    }

}
