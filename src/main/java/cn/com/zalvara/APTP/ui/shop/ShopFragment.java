/*
 * Runs the shop screen: a category list on one side and a two-column grid of goods on the other.
 * onCreateView binds the views and calls initData, which posts to Config.SHOP; on success the
 * reply is mapped to ShopBean and, on the UI thread, initView builds the category list from every
 * data entry and initItme builds the grid from the first entry's goods. Category clicks and the
 * two sort buttons then refill the grid through goodsAdapter.addData, with the sort field choosing
 * between MyUtils.getGoodsDownList and getGoodsUpList. The goodsBeans field is read by item clicks
 * to find a goods id by position, so it is meant to hold the same order as the grid.
 */
package cn.com.zalvara.APTP.ui.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.ShopAdapter;
import cn.com.zalvara.APTP.adapter.ShopTypeAdapter;
import cn.com.zalvara.APTP.bean.ShopBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.SpaceItemDecoration;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import es.dmoral.toasty.Toasty;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

@SuppressLint("ValidFragment")
public class ShopFragment extends Fragment {
    /**
     * Values of the sort field: goods by sales count, highest first, or by price, lowest first.
     */
    public static final int SORT_COUNT = 0;
    public static final int SORT_PRICE = 1;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;

    /**
     * Each call gives a new fragment with no arguments; all state is loaded later by initData.
     */
    public static ShopFragment getInstance() {
        return new ShopFragment();
    }

    @BindView(R.id.rv_type)
    RecyclerView rvType;//导航列表
    @BindView(R.id.rv_item)
    RecyclerView rvItem;//内容列表
    @BindView(R.id.btn_sort_count)
    FancyButton btnSortCount;
    @BindView(R.id.btn_sort_price)
    FancyButton btnSortPrice;
    private View rootView;//Fragment view
    private ShopTypeAdapter eventAdapter;
    private ShopAdapter goodsAdapter;
    /**
     * Read by the grid's click callback by position, so it is set next to each addData call that
     * changes the grid.
     */
    private List<ShopBean.DataBean.GoodsListBean> goodsBeans;

    private MyPreference pref;
    private ShopBean shopBean;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    /**
     * Holds SORT_COUNT or SORT_PRICE and outlives category clicks, so a newly chosen category is
     * shown in the order last picked.
     */
    private int sort = SORT_COUNT;//0为降序，1为升序

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop, null);
        unbinder = ButterKnife.bind(this, rootView);
        // One instance is fetched per view creation from the hosting activity.
        pref = MyPreference.getInstance(getActivity());
        initData();
        return rootView;
    }

    //请求网络
    public void initData() {
        // Posts a single field "para" with an empty value; success or fild is called with the
        // outcome.
        OkHttpUtils.post(Config.SHOP, "para", "", new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                // The body is parsed on the callback's thread, before the switch to the UI thread.
                final JsonObject jsonObject = (JsonObject) parser.parse(json);
                // A fragment that has left its activity has no views to fill.
                if (getActivity() == null)
                    return;
                // Views may only be changed on the UI thread, so binding the lists happens inside
                // this Runnable.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //判断是否请求成功
                        if (MyUtils.isSuccess(jsonObject)) {
                            // data holds one entry per category; entry 0 fills the grid first,
                            // matching the category list's initial position.
                            shopBean = gson.fromJson(jsonObject, ShopBean.class);
                            //初始化类列表
                            initView(shopBean.getData());
                            //初始化商品列表
                            if (shopBean.getData().get(0).getGoods_list() != null) {
                                // getGoodsDownList runs twice, once for the field and once for the
                                // adapter, keeping the two apart.
                                goodsBeans = MyUtils.getGoodsDownList(shopBean.getData().get(0).getGoods_list());
                                initItme(MyUtils.getGoodsDownList(shopBean.getData().get(0).getGoods_list()));
                            } else {
                                // The grid is still made, empty, so category clicks have it.
                                initItme(null);
                            }
                        }
                    }
                });
            }

            // Both lists stay empty, and the user is told why.
            @Override
            public void fild() {
                if (getActivity() != null)
                    Toasty.normal(getActivity(), "网络错误").show();
            }
        });
    }

    //分类列表
    private void initView(final List<ShopBean.DataBean> list) {
        rvType.setLayoutManager(new LinearLayoutManager(getActivity()));
        eventAdapter = new ShopTypeAdapter(getActivity(), R.layout.item_shop_type, list);
        // A click marks the row as selected, then refills the grid: lists with goods go through
        // the sort chosen by the sort field, while null or empty lists are passed on unsorted.
        eventAdapter.setOnItemClickListener((adapter, view, position) -> {
            eventAdapter.setSelect(position);
            if (list.get(position).getGoods_list() != null && list.get(position).getGoods_list().size() > 0) {
                if (sort == SORT_COUNT) {
                    goodsBeans = MyUtils.getGoodsDownList(list.get(position).getGoods_list());
                    goodsAdapter.addData(MyUtils.getGoodsDownList(list.get(position).getGoods_list()));
                } else {
                    goodsBeans = MyUtils.getGoodsUpList(list.get(position).getGoods_list());
                    goodsAdapter.addData(MyUtils.getGoodsUpList(list.get(position).getGoods_list()));
                }
            } else {
                // Null or empty lists skip sorting, since there is nothing to order.
                goodsBeans = list.get(position).getGoods_list();
                goodsAdapter.addData(list.get(position).getGoods_list());
            }
        });
        rvType.setAdapter(eventAdapter);
    }

    //商品列表
    private void initItme(List<ShopBean.DataBean.GoodsListBean> goodsBeans) {
        // Two columns, scrolling vertically; cells may have different heights.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvItem.setLayoutManager(manager);
        // The parameter shadows the field, so the click callback names
        // ShopFragment.this.goodsBeans to read the latest list set by category or sort clicks.
        goodsAdapter = new ShopAdapter(getActivity(), goodsBeans, new ShopAdapter.CallBack() {
            @Override
            public void onClick(int position) {//跳转至商品详情
                Intent intent = new Intent(getActivity(), GoodInfoActivity.class);
                intent.putExtra("id", ShopFragment.this.goodsBeans.get(position).getGoods_id());
                // GoodInfoActivity gets the goods id, recId "0" and IS_REC false.
                intent.putExtra("recId", "0");
                intent.putExtra("IS_REC", false);
                startActivity(intent);
            }
        });
        // The gap is 20 dp run through dp2px and then px2dip; the decoration is added once per
        // successful load, as initItme only runs then.
        rvItem.addItemDecoration(new SpaceItemDecoration(MyUtils.px2dip(getActivity(), MyUtils.dp2px(getActivity(), 20.0F)), 2));
        rvItem.setAdapter(goodsAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both sort buttons land here and are told apart by view id.
     */
    @OnClick({R.id.btn_sort_count, R.id.btn_sort_price})
    public void onViewClicked(View view) {
        // Sorting waits for the goods to load.
        if (shopBean == null)
            return;
        switch (view.getId()) {
            case R.id.btn_sort_count://降序
                // sort is stored before the refill so later category clicks keep this order.
                sort = SORT_COUNT;
                // The chosen button turns #46b39d and the other black.
                btnSortCount.setTextColor(Color.parseColor("#46b39d"));
                btnSortPrice.setTextColor(Color.parseColor("#000000"));
                // Re-sorts the goods of the category currently selected in eventAdapter.
                goodsAdapter.addData(MyUtils.getGoodsDownList(shopBean.getData().get(eventAdapter.getSelect()).getGoods_list()));
                break;
            case R.id.btn_sort_price://升序
                sort = SORT_PRICE;
                btnSortCount.setTextColor(Color.parseColor("#000000"));
                btnSortPrice.setTextColor(Color.parseColor("#46b39d"));
                goodsAdapter.addData(MyUtils.getGoodsUpList(shopBean.getData().get(eventAdapter.getSelect()).getGoods_list()));
                break;
        }
    }
}
