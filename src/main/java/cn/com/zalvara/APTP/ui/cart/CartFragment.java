/*
 * Shows the signed-in user's shopping cart in a list, lets them change item counts, check or
 * uncheck items, delete items and go to checkout with the checked ones. initData loads the cart
 * into the shared bean field and builds the adapter, and the adapter's callbacks call addCart,
 * setChecked and delCart, which post requests and then patch bean and redraw on the UI thread. The
 * total price and the checkout button are worked out again from bean after each change. A
 * CART_SELECT broadcast clears bean and reloads, and each in-flight reply checks bean for null
 * before touching it.
 */
package cn.com.zalvara.APTP.ui.cart;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.CartListAdapter;
import cn.com.zalvara.APTP.bean.CartBean;
import cn.com.zalvara.APTP.bean.CheckBean;
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.ui.main.ConfirmOrderActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.BufferDialog;
import cn.com.zalvara.APTP.views.SmoothCheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The fragment is made through getInstance with no arguments; its state is held in fields, not in
 * a Bundle.
 */
@SuppressLint("ValidFragment")
public class CartFragment extends Fragment {
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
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
     * Set in onCreateView and released in onDestroyView, which clears the bound view fields.
     */
    Unbinder unbinder;

    private View v;
    /**
     * Registered in filter and unregistered in onDestroyView, so it only lives as long as the
     * fragment's view.
     */
    private MyBroadcastReceiver receiver;

    CartListAdapter adapter;
    public BufferDialog loading;
    public MyPreference pref;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    /**
     * Ids handed to progress.showEmpty so those children stay shown while the empty state replaces
     * the rest; only the top bar is added.
     */
    private List<Integer> skipIds = new ArrayList<>();

    /**
     * addCart sends a +1 change for TYPE_ADD and a -1 change for any other value, including
     * TYPE_LESS.
     */
    public final static int TYPE_ADD = 1;
    public final static int TYPE_LESS = 2;

    /**
     * Each call makes a new fragment with an empty cart; nothing is shared between instances.
     */
    public static CartFragment getInstance() {
        return new CartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_cart, null);

        // Binding has to come before initData, whose callbacks write to the bound views.
        unbinder = ButterKnife.bind(this, v);
        pref = MyPreference.getInstance(getActivity());
        receiver = new MyBroadcastReceiver();
        loading = new BufferDialog(getActivity());

        skipIds.add(R.id.ll_topbar);

        // The request is asynchronous, so the receiver is registered before any reply arrives.
        initData();
        filter();
        return v;
    }

    /**
     * This stays null until the first successful load, and a CART_SELECT broadcast resets it to
     * null. The handlers below do nothing while it is null.
     */
    CartBean bean;

    /**
     * 获取购物车列表
     */
    public void initData() {
        // Posts the user id under the key "para"; the loading dialog is passed along to the
        // request helper.
        OkHttpUtils.post(loading, Config.CART, "para", HttpSend.cart(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                // The reply is parsed in the callback, and all view work is handed to the UI
                // thread below.
                final JsonObject obj = (JsonObject) parser.parse(s);
                // A fragment that has left its activity has no views to update.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(obj)) {
                            // Each successful load replaces bean and builds a new adapter through
                            // initView.
                            bean = gson.fromJson(obj, CartBean.class);
                            initView(bean.getData());
                            handCheck();
                            // setCheckedNoListener keeps the select-all listener from firing,
                            // which would otherwise post a setChecked(-1) request.
                            checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(bean.getData()));
                            progress.showContent();
                        } else {
                            // A non-success result is shown as the empty-cart layout, with the top
                            // bar kept.
                            progress.showEmpty(null, "购物车空空如也", "快去添加商品吧", skipIds);
                        }
                    }
                });

            }

            @Override
            public void fild() {
                if (getActivity() == null)
                    return;
                // A network failure uses the same empty layout with a different message.
                progress.showEmpty(null, "网络错误", "请稍候再试", skipIds);
            }
        });
    }

    /**
     * 修改购物车商品数量
     *
     * @param position 商品index
     * @param type     TYPE_ADD 加一，其他减一
     */
    public void addCart(final int position, final int type) {
        if (bean == null)
            return;
        // The item is taken by position before the request, and the reply changes that same item
        // even if a delete or a reload has moved the rows meanwhile.
        final CartBean.DataBean item = bean.getData().get(position);

        // The change is sent as the text "1" or "-1", with the ids read from the item captured
        // above.
        OkHttpUtils.post(loading, Config.ADD_CART, "para",
                HttpSend.addCart(pref.getUserId(), item.getRec_user_id(), item.getGoods_id(), item.getItem_id(), type == TYPE_ADD ? "1" : "-1"),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(final String s) {
                        final JsonObject object = (JsonObject) parser.parse(s);
                        final String result = MyUtils.getResult(object);
                        if (getActivity() == null)
                            return;
                        getActivity().runOnUiThread(() -> {
                            if (result.equals("0")) {
                                // The count is kept as text, so it is parsed, moved by one and
                                // turned back into text; for example "3" with TYPE_ADD becomes
                                // "4".
                                item.setGoods_num(type == TYPE_ADD ? Integer.parseInt(item.getGoods_num()) + 1 + "" : Integer.parseInt(item.getGoods_num()) - 1 + "");
                                // A reload under way brings the new count itself.
                                if (CartFragment.this.bean == null)
                                    return;

                                adapter.setNewData(CartFragment.this.bean.getData());
                                // When nothing is checked, the price and button are left as they
                                // were, since the changed item does not count toward the total.
                                if (MyUtils.isHaveChecked(CartFragment.this.bean.getData())) {
                                    tvPrice.setText("合计 : ￥" + MyUtils.getPrice(CartFragment.this.bean.getData()));
                                    btnCommit.setText("去结算 ( " + MyUtils.getCount(CartFragment.this.bean.getData()) + " )");
                                    btnCommit.setBackgroundColor(Color.parseColor("#46b39d"));
                                }
                            } else {
                                // This local MsgBean shadows the bean field inside this branch
                                // only.
                                MsgBean bean = gson.fromJson(object, MsgBean.class);
                                Toasty.normal(getActivity(), bean.getMsg()).show();
                            }
                        });
                    }

                    @Override
                    public void fild() {

                    }
                });
    }

    /**
     * 商品勾选状态
     *
     * @param i 商品index
     */
    public void setChecked(final int i) {
        if (bean == null)
            return;
        // An index of -1 sends an empty item id, which is what the select-all checkbox uses; any
        // other index sends that item's id.
        OkHttpUtils.post(loading, Config.HAND_CHECKED, "para", HttpSend.handChecked(pref.getUserId(), i == -1 ? "" : bean.getData().get(i).getId()),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String s) {
                        final JsonObject object = (JsonObject) parser.parse(s);
                        final String result = MyUtils.getResult(object);
                        if (getActivity() == null)
                            return;
                        getActivity().runOnUiThread(() -> {
                            if (result.equals("0")) {
                                // A reload under way brings the check states itself.
                                if (CartFragment.this.bean == null)
                                    return;
                                CheckBean bean = gson.fromJson(object, CheckBean.class);
                                // The check states from the reply are merged into the current list
                                // through MyUtils.getCheckStatus, and the result becomes bean's
                                // data.
                                CartFragment.this.bean.setData(MyUtils.getCheckStatus(bean, CartFragment.this.bean.getData()));
                                adapter.setNewData(CartFragment.this.bean.getData());
                                handCheck();
                                // The select-all box is set to match the merged states without
                                // posting another request.
                                checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(CartFragment.this.bean.getData()));
                            } else {
                                MsgBean bean = gson.fromJson(object, MsgBean.class);
                                Toasty.normal(getActivity(), bean.getMsg()).show();
                            }
                        });
                    }

                    @Override
                    public void fild() {

                    }
                });
    }

    /**
     * 删除购物车商品
     *
     * @param position 商品index
     */
    public void delCart(final int position) {
        if (bean == null)
            return;
        // The item is captured before the request so the reply removes that item, not whatever
        // sits at the position by then.
        final CartBean.DataBean item = bean.getData().get(position);
        OkHttpUtils.post(loading, Config.DEL_CART, "para", HttpSend.delCart(pref.getUserId(), item.getId()),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String s) {
                        final JsonObject obj = (JsonObject) parser.parse(s);
                        final String result = MyUtils.getResult(obj);

                        if (getActivity() == null)
                            return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result.equals("0")) {
                                    // CART_NUM is sent on every successful delete, even while a
                                    // reload is under way, so that receivers of it learn the cart
                                    // changed.
                                    Intent intent = new Intent("CART_NUM");
                                    getActivity().sendBroadcast(intent);
                                    // A reload under way brings the list without the item.
                                    if (bean == null)
                                        return;
                                    // Removes the item that was deleted, wherever it now is.
                                    bean.getData().remove(item);
                                    adapter.setNewData(bean.getData());
                                    // Deleting the last unchecked item can leave every remaining
                                    // item checked, so select-all is checked again.
                                    checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(bean.getData()));
                                    if (bean.getData().size() > 0) {
                                        if (MyUtils.isHaveChecked(bean.getData())) {
                                            tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
                                            btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
                                            btnCommit.setBackgroundColor(Color.parseColor("#46b39d"));
                                        }
                                    } else {
                                        // With no items left, the list gives way to the empty
                                        // layout and the total, select-all box and button are
                                        // reset.
                                        progress.showEmpty(null, "购物车空空如也", "快去添加商品吧", skipIds);
                                        if (checkboxAll.isChecked())
                                            checkboxAll.setCheckedNoListener(false);
                                        tvPrice.setText("合计 : ￥0.00");
                                        btnCommit.setText("去结算");
                                        btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void fild() {

                    }
                });
    }

    /**
     * Called on every successful load, so the listener and adapter are rebuilt each time; list is
     * the same list object that bean holds.
     */
    public void initView(final List<CartBean.DataBean> list) {
        // Both branches post the same setChecked(-1) request, and its reply carries the check
        // states. The price and button set here are redrawn by handCheck once that reply arrives.
        checkboxAll.setOnCheckedChangeListener((checkBox, z) -> {
            if (bean == null)
                return;
            if (z) {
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

        rvCart.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter reports rows by position; each callback forwards that position to the method
        // that posts the matching request.
        adapter = new CartListAdapter(getActivity(), R.layout.item_cart_list, list, new CartListAdapter.CartCallBack() {
            @Override
            public void onDelete(final int i) {
                delCart(i);
            }

            @Override
            public void onAdd(final int i, int type) {
                addCart(i, type);
            }

            @Override
            public void onCheckChange(int i, boolean z) {
                setChecked(i);
            }
        });
        rvCart.setAdapter(adapter);

    }

    /**
     * 总价格及是否可以结算
     */
    public void handCheck() {
        // Reads bean without a null check, so callers invoke it only after bean has been set.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in filter; together with unbind it undoes what onCreateView set
        // up.
        getActivity().unregisterReceiver(receiver);
        unbinder.unbind();
    }

    /**
     * These are the text values held in each item's selected field.
     */
    public final static String CHECKED = "1";
    public final static String UNCHECKED = "0";

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Covers both a cart that has not loaded yet, or is reloading, and an empty cart.
        if (bean == null || bean.getData().size() <= 0)
            return;

        if (MyUtils.isHaveChecked(bean.getData())) {
            // Joins the ids of CHECKED items, each followed by a comma, and the substring below
            // trims the last comma; for example ids 5 and 9 give "5,9," and then "5,9".
            String str = "";
            for (CartBean.DataBean dataBean : bean.getData()) {
                if (dataBean.getSelected().equals(CHECKED))
                    str += dataBean.getId() + ",";
            }

            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
            // ConfirmOrderActivity is told that the order comes from the cart and is given the
            // comma-joined cart ids.
            intent.putExtra("ORDER_TYPE", "ORDER_TYPE_CART");
            intent.putExtra("ORDER_CARTS_ID", str.substring(0, str.length() - 1));
            startActivity(intent);
        } else
            Toasty.normal(getActivity(), "请先勾选商品").show();
    }

    /**
     * 动态广播注册
     */
    public void filter() {
        // Only CART_SELECT is handled, which clears the cart and reloads it.
        IntentFilter filter = new IntentFilter("CART_SELECT");
        // This pairs with the unregister in onDestroyView, as each view creation registers anew.
        getActivity().registerReceiver(receiver, filter);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("CART_SELECT")) {
                // Clearing bean first makes every reply still in flight skip its update, and
                // initData then fills bean in again.
                bean = null;
                initData();
            }
        }
    }
}
