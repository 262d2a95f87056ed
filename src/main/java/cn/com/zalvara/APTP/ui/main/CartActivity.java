/*
 * Shows the signed-in user's cart as a list with a footer for the total and a commit button,
 * fetching it from the server on start and again whenever a "CART_SELECT" broadcast arrives. The
 * shared field bean holds the cart list; row callbacks from the adapter post add, check or delete
 * requests by position, and each success handler updates bean, then redraws the adapter, the
 * footer and the select-all box on the UI thread. bean is null before the first load and again
 * during a broadcast-triggered reload, so most entry points check it before use. The receiver is
 * registered in onCreate and unregistered in onDestroy. Commit gathers the ids of the selected
 * rows and opens the order confirmation screen.
 */
package cn.com.zalvara.APTP.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.CartListAdapter;
import cn.com.zalvara.APTP.bean.CartBean;
import cn.com.zalvara.APTP.bean.CheckBean;
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.SmoothCheckBox;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import es.dmoral.toasty.Toasty;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 作用：购物车
 */
public class CartActivity extends BaseActivity {

    /**
     * Quantity-change direction passed from the adapter to addCart, which sends "1" for TYPE_ADD
     * and "-1" for any other value.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_LESS = 2;
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.checkbox_all)
    SmoothCheckBox checkboxAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_commit)
    FancyButton btnCommit;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    /**
     * Rebuilt by initView on every successful load, so it is null until the first load succeeds.
     */
    CartListAdapter adapter;
    /**
     * Cart as last loaded and edited locally. handCheck reads it without a null check, so callers
     * must make sure it is set.
     */
    CartBean bean;
    /**
     * Created in onCreate before filter() registers it, because registerReceiver needs this
     * instance.
     */
    private MyBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Binding must come before initData, because the network callbacks write to the bound
        // views.
        ButterKnife.bind(this);
        tvTitle.setText("购物车");
        receiver = new MyBroadcastReceiver();
        filter();
        initData();
    }

    public void initData() {
        // Posts the user id under the form key "para". Success and failure both come back through
        // the HttpCallBack pair success/fild.
        OkHttpUtils.post(loading, Config.CART, "para", HttpSend.cart(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                loading.dismiss();
                // The reply is parsed on the callback's thread, and only the view work is moved to
                // the UI thread.
                final JsonObject obj = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(obj)) {
                        // Replacing bean here is what ends a reload started by the broadcast
                        // receiver, after which the null guards elsewhere let actions through
                        // again.
                        bean = gson.fromJson(obj, CartBean.class);
                        initView(bean.getData());
                        handCheck();
                        // Syncs the box from the data with setCheckedNoListener rather than
                        // through the listener set in initView, which would post setChecked(-1).
                        checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(bean.getData()));
                        progress.showContent();
                    } else {
                        // Any reply that isn't a success is shown as an empty cart, not as an
                        // error.
                        progress.showEmpty(null, "购物车空空如也", "快去添加商品吧", skipIds);
                    }
                });
            }

            @Override
            public void fild() {
                progress.showEmpty(null, "网络错误", "请稍候再试", skipIds);
            }
        });
    }

    /**
     * Position indexes bean's current list at call time, and the item found there is captured
     * before the request is sent.
     */
    public void addCart(final int position, final int type) {
        if (bean == null) return;
        final CartBean.DataBean data = bean.getData().get(position);
        OkHttpUtils.post(loading, Config.ADD_CART, "para", HttpSend.addCart(pref.getUserId(), data.getRec_user_id(), data.getGoods_id(), data.getItem_id(), type == TYPE_ADD ? "1" : "-1"), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                loading.dismiss();
                final JsonObject obj = (JsonObject) parser.parse(json);
                // A result of "0" is treated as success in this method and in the other request
                // handlers.
                final String result = MyUtils.getResult(obj);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.equals("0")) {
                            // goods_num is kept as a string, so it is parsed, shifted by one, and
                            // turned back into a string. For example, "2" with TYPE_LESS becomes
                            // "1". The item taken when the request was sent is changed, wherever
                            // a delete or a reload has moved it since.
                            data.setGoods_num(type == TYPE_ADD ? Integer.parseInt(data.getGoods_num()) + 1 + "" : Integer.parseInt(data.getGoods_num()) - 1 + "");
                            // A reload under way brings the new count itself.
                            if (bean == null) return;
                            // The footer is redrawn only while something is checked. Otherwise the
                            // server's message is shown and the footer is left unchanged.
                            adapter.setNewData(bean.getData());
                            if (MyUtils.isHaveChecked(bean.getData())) {
                                tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
                                btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
                                btnCommit.setBackgroundColor(Color.parseColor("#46b39d"));
                            } else {
                                // This local bean shadows the field for the rest of the block.
                                MsgBean bean = gson.fromJson(obj, MsgBean.class);
                                Toasty.normal(CartActivity.this, bean.getMsg()).show();
                            }
                        } else {
                            MsgBean mBean = gson.fromJson(obj, MsgBean.class);
                            Toasty.normal(CartActivity.this, mBean.getMsg()).show();
                        }
                    }
                });

            }

            @Override
            public void fild() {
                Toasty.normal(CartActivity.this, "网络错误").show();
            }
        });
    }

    /**
     * A position of -1 is the select-all case and sends an empty id instead of a row id.
     */
    public void setChecked(int position) {
        if (bean == null) return;
        // The success path doesn't dismiss loading, unlike the other requests.
        OkHttpUtils.post(loading, Config.HAND_CHECKED, "para", HttpSend.handChecked(pref.getUserId(), position == -1 ? "" : bean.getData().get(position).getId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                final JsonObject obj = (JsonObject) parser.parse(json);
                final String result = MyUtils.getResult(obj);
                runOnUiThread(() -> {
                    // A reload under way brings the check states itself.
                    if (CartActivity.this.bean == null) return;
                    if (result.equals("0")) {
                        // The local CheckBean named bean shadows the field, which is why the cart
                        // is reached as CartActivity.this.bean here.
                        CheckBean bean = gson.fromJson(obj, CheckBean.class);
                        // MyUtils.getCheckStatus merges the server's check states into the current
                        // list, and the result replaces the list held in bean.
                        CartActivity.this.bean.setData(MyUtils.getCheckStatus(bean, CartActivity.this.bean.getData()));
                        adapter.setNewData(CartActivity.this.bean.getData());
                        handCheck();
                        checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(CartActivity.this.bean.getData()));
                    } else {
                        MsgBean bean = gson.fromJson(obj, MsgBean.class);
                        Toasty.normal(CartActivity.this, bean.getMsg()).show();
                    }
                });
            }

            @Override
            public void fild() {
                if (bean == null) return;
                // Nothing was merged, so the list, boxes and footer go back to the local state.
                adapter.setNewData(bean.getData());
                handCheck();
                checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(bean.getData()));
                Toasty.normal(CartActivity.this, "网络错误").show();
            }
        });
    }

    /**
     * Deletion is by the row's cart id (getId), not its goods id.
     */
    public void delCart(final int position) {
        if (bean == null) return;
        final CartBean.DataBean data = bean.getData().get(position);
        OkHttpUtils.post(loading, Config.DEL_CART, "para", HttpSend.delCart(pref.getUserId(), data.getId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                loading.dismiss();
                final JsonObject obj = (JsonObject) parser.parse(json);
                final String result = MyUtils.getResult(obj);
                runOnUiThread(() -> {
                    if (result.equals("0")) {
                        // 发送通知
                        Intent intent = new Intent("CART_NUM");
                        sendBroadcast(intent);

                        // A reload under way brings the list without the item.
                        if (bean == null) return;
                        // The item taken when the request was sent is removed, wherever it now is.
                        bean.getData().remove(data);
                        adapter.setNewData(bean.getData());
                        checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(bean.getData()));
                        // If rows remain, the footer follows their check state. If none remain,
                        // the empty view replaces the list and the footer is reset.
                        if (bean.getData().size() > 0) {
                            if (MyUtils.isHaveChecked(bean.getData())) {
                                tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
                                btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
                                btnCommit.setBackgroundColor(Color.parseColor("#46b39d"));
                            } else {
                                tvPrice.setText("合计 : ￥0.00");
                                btnCommit.setText("去结算");
                                btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
                            }
                        } else {
                            progress.showEmpty(null, "购物车空空如也", "快去添加商品吧", skipIds);
                            // The select-all box is cleared when the last row goes, so an empty
                            // cart never shows as all selected.
                            if (checkboxAll.isChecked()) {
                                checkboxAll.setCheckedNoListener(false);
                            }
                            tvPrice.setText("合计 : ￥0.00");
                            btnCommit.setText("去结算");
                            btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
                        }
                    }
                });

            }

            @Override
            public void fild() {
                Toasty.normal(CartActivity.this, "网络错误").show();
            }
        });
    }

    public void initView(List<CartBean.DataBean> list) {
        // Both branches redraw straight away and post setChecked(-1). The footer shows the local
        // total or zero before the server replies, and setChecked's success handler then
        // overwrites the check states with the server's.
        checkboxAll.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (bean == null) return;
            if (isChecked) {
                setChecked(-1);
                adapter.setNewData(bean.getData());
                tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
                btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
                btnCommit.setBackgroundColor(Color.parseColor("#46b39d"));
            } else {
                setChecked(-1);
                adapter.setNewData(bean.getData());
                tvPrice.setText("合计 : ￥0.00");
                btnCommit.setText("去结算");
                btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
            }
        });

        rvCart.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls back with row positions and nothing more. All network work and state
        // changes go through this activity's addCart, setChecked and delCart.
        adapter = new CartListAdapter(this, R.layout.item_cart_list, list, new CartListAdapter.CartCallBack() {
            @Override
            public void onAdd(int position, int type) {
                addCart(position, type);
            }

            @Override
            public void onCheckChange(int position, boolean isChecked) {
                // isChecked is not sent, so the request carries only the row id.
                setChecked(position);
            }

            @Override
            public void onDelete(int position) {
                delCart(position);
            }
        });
        // The lambda's adapter parameter shadows the field of the same name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (bean == null) return;
            // Opens the product page for the row's goods id, with recId "0" and IS_REC false.
            Intent intent = new Intent(this, GoodInfoActivity.class);
            intent.putExtra("id", bean.getData().get(position).getGoods_id());
            intent.putExtra("recId", "0");
            intent.putExtra("IS_REC", false);
            startActivity(intent);
        });
        rvCart.setAdapter(adapter);
    }

    /**
     * Sets the footer from bean: with any row checked it shows the price total and the count in
     * green, otherwise ￥0.00 and a plain label in grey. bean must not be null.
     */
    public void handCheck() {
        if (MyUtils.isHaveChecked(bean.getData())) {
            tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
            btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
            btnCommit.setBackgroundColor(Color.parseColor("#46b39d"));
        } else {
            tvPrice.setText("合计 : ￥0.00");
            btnCommit.setText("去结算");
            btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
        }
    }

    @OnClick({R.id.btn_top_left, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_commit:
                if (bean == null || bean.getData().size() <= 0) {
                    return;
                }
                if (MyUtils.isHaveChecked(bean.getData())) {
                    // Builds a comma-separated list of ids of rows whose selected value is "1".
                    // For example, selected ids 5 and 9 give "5,9,", and substring then drops the
                    // trailing comma to send "5,9".
                    String ids = "";
                    for (CartBean.DataBean goodsBean : bean.getData()) {
                        if (goodsBean.getSelected().equals("1")) {
                            ids += goodsBean.getId() + ",";
                        }
                    }
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    intent.putExtra("ORDER_TYPE", "ORDER_TYPE_CART");
                    intent.putExtra("ORDER_CARTS_ID", ids.substring(0, ids.length() - 1));
                    startActivity(intent);
                } else {
                    // Nothing is checked, so the user is asked to check items first and no screen
                    // is opened.
                    Toasty.normal(this, "请先勾选商品").show();
                }
                break;
        }
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored, although filter() registers only "CART_SELECT".
            if (intent.getAction().equals("CART_SELECT")) {
                // bean is cleared so commit and list taps are ignored until the reload completes.
                bean = null;
                initData();
            }
        }
    }

    /**
     * Registers for "CART_SELECT" only. The registration is undone in onDestroy.
     */
    public void filter() {
        IntentFilter filter = new IntentFilter("CART_SELECT");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
