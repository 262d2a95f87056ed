/*
 * Lists the user's orders, filtered by key, in a pull-to-refresh RecyclerView and runs the actions
 * offered on each row. initData fetches pages of 20 from the server, appends them to beans and
 * moves the pid cursor forward; pull-to-refresh and the REFRESH_ORDER broadcast reset the cursor
 * and reload from the first page. Cancel, refund and confirm post the row's order id and, on
 * success, send REFRESH_ORDER, so the list reloads through this fragment's own receiver. Pay
 * fetches WeChat payment parameters and hands them to the WeChat SDK; the result comes back as a
 * PAY_WEIXIN broadcast, which is forwarded to mHandler for a toast and a reload.
 */
package cn.com.zalvara.APTP.ui.me;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.OrderAdapter;
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.bean.OrderBean;
import cn.com.zalvara.APTP.bean.WXPayBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.ui.LazyLoadFragment;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.BufferDialog;
import cn.com.zalvara.APTP.views.pop.ToastPop;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends LazyLoadFragment {

    private BufferDialog loading;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyPreference pref = MyPreference.getInstance(getActivity());
    private MaterialHeader mMaterialHeader;
    Gson gson = new Gson();
    JsonParser parser = new JsonParser();
    /**
     * Backing list shared with the adapter. Pages are appended here, and it is cleared only on
     * refresh or REFRESH_ORDER, so the positions that row callbacks receive index into it.
     */
    List<OrderBean.DataBean> beans = new ArrayList<>();
    OrderAdapter adapter;
    /**
     * Paging cursor sent with each list request: "0" asks for the first page, and each successful
     * response replaces it with the server's pid for the next page.
     */
    String pid = "0";
    /**
     * isMore becomes true once the server has no further page (a short, empty or failed page);
     * while it is true, load-more only shows a toast. mHasLoadedOnce becomes true after the first
     * answer and keeps lazyLoad from fetching again.
     */
    boolean isMore, mHasLoadedOnce;
    private MyBroadcastReceiver receiver;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;

    private static final int AL_PAY_FLAG = 1;
    private static final int WX_PAY_FLAG = 2;
    /**
     * Filter sent with every list request; it is set only through newInstance.
     */
    private String key;
    private static final int PAY_TYPE_WEIXIN = 3;
    private static final int PAY_TYPE_ALI = 4;
    private View rootView;
    Unbinder unbinder;
    private IWXAPI api;
    private boolean isPrepared;
    private String app_id = "YOUR_WX_APP_ID";

    public static OrderFragment newInstance(String key) {
        OrderFragment fragment = new OrderFragment();
        fragment.key = key;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls. Returning it early skips rebinding, a new
        // first-page load and a second receiver registration, so addFilter runs once, which
        // matches the single unregister in onDestroy.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_order, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Must be set before lazyLoad, which returns early until the view is ready.
        isPrepared = true;
        initView();
        lazyLoad();
        addFilter();
        return rootView;
    }

    public void initView() {
        // Registers with the WeChat SDK here so that api is ready before any payWeiXin call.
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(app_id);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row callbacks receive the adapter position, and each action reads beans at that position
        // to get the order id. Cancel and refund first ask for confirmation in a popup, while
        // confirm and pay run at once.
        adapter = new OrderAdapter(getActivity(), R.layout.item_order, beans, new OrderAdapter.OrderCallBack() {
            @Override
            public void onCancle(int i) {
                new XPopup.Builder(getActivity()).asCustom(new ToastPop(getActivity(), "申请退款!", "您确定要取消订单吗？", new ToastPop.PopCallBack() {
                    @Override
                    public void submit() {
                        cancleOrder(i);
                    }

                    @Override
                    public void cancel() {

                    }
                })).show();

            }

            @Override
            public void onSure(int i) {
                sureOrder(i);
            }

            @Override
            public void onPay(int i) {
                getPayData(i);
            }

            @Override
            public void onRefund(int i) {
                new XPopup.Builder(getActivity()).asCustom(new ToastPop(getActivity(), "申请退款!", "您确定要申请退款吗？", new ToastPop.PopCallBack() {
                    @Override
                    public void submit() {
                        refundOrder(i);
                    }

                    @Override
                    public void cancel() {

                    }
                })).show();
            }
        });
        View gray_footer = getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvOrder.getParent(), false);

        adapter.addFooterView(gray_footer);

        rvOrder.setAdapter(adapter);
        receiver = new MyBroadcastReceiver();


        loading = new BufferDialog(getActivity());
        mMaterialHeader = new MaterialHeader(getActivity()).setShowBezierWave(true);
        mMaterialHeader.setColorSchemeColors(Color.parseColor("#46b39d"));
        refreshLayout.setRefreshHeader(mMaterialHeader);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);
        // Content is blocked while a refresh or a load-more runs, so rows are not tapped while the
        // list is being cleared or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);

        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setOnLoadMoreListener(layout -> {

            // isMore false means another page may exist, so the next page is fetched with the
            // current pid; otherwise a no-more toast shows and the spinner closes after 500 ms.
            if (!isMore) {
                initData();

            } else {

                Toasty.normal(getActivity(), "没有更多了").show();
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.finishLoadMore();

                    }
                }, 500);
            }
        });
        refreshLayout.setOnRefreshListener(layout -> {
            // Restarts paging: clearing beans, resetting pid to "0" and isMore to false makes
            // initData fetch and append the first page again.
            beans.clear();
            adapter.notifyDataSetChanged();
            isMore = false;
            pid = "0";
            initData();

        });
    }

    public void initData() {
        // Asks for 20 orders after pid for this user and key. For example, 45 orders load as 20,
        // 20 and 5; the short third page sets isMore, so later load-more calls only show a toast.
        OkHttpUtils.post(loading, Config.ORDER_LIST, "para", HttpSend.orderList(pref.getUserId(), key, pid, "20"), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                // The fragment is detached when the screen was left before the answer came.
                if (getActivity() == null) {
                    return;
                }
                // Set on any answer that arrives, even an unsuccessful one, so lazyLoad never
                // repeats the first load.
                mHasLoadedOnce = true;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Parsed on the callback's thread; only the view and list updates are moved to the
                // UI thread.
                JsonObject jo = (JsonObject) parser.parse(result);
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(jo)) {
                        progress.showContent();
                        // The next cursor is taken from the response before the order data is
                        // read.
                        JsonPrimitive pid_s = jo.getAsJsonPrimitive("pid");
                        pid = gson.fromJson(pid_s, String.class);
                        OrderBean bean = gson.fromJson(jo, OrderBean.class);
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                beans.add(bean.getData().get(i));
                            }
                            // setNewData gets the same beans list, which now holds every loaded
                            // page, so the adapter shows the whole accumulated list.
                            adapter.setNewData(beans);
                            if (bean.getData().size() < 20) {
                                isMore = true;
                            }
                        } else {
                            isMore = true;
                        }

                    } else {
                        // A non-success answer ends paging and shows the empty state, even when
                        // earlier pages are already listed.
                        isMore = true;
                        progress.showEmpty(null, "暂无数据", "");
                    }

                });
            }

            @Override
            public void fild() {
                // On a network failure both spinners stop and the empty state shows an error. pid
                // and isMore keep their values, so the next load-more asks for the same page
                // again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                progress.showEmpty(null, "网络错误", "请稍候再试");
            }
        });
    }

    public void cancleOrder(int position) {
        // Sends the order id at this position. Success broadcasts REFRESH_ORDER, which this
        // fragment's receiver handles by reloading from the first page; a failure gives no
        // feedback.
        OkHttpUtils.post(loading, Config.CANCEL_ORDER, "para", HttpSend.cancelOrder(pref.getUserId(), beans.get(position).getOrder_id()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                if (getActivity() == null) {
                    return;
                }
                JsonObject jo = (JsonObject) parser.parse(result);
                getActivity().runOnUiThread(() -> {

                    if (MyUtils.isSuccess(jo)) {
                        Toasty.normal(getActivity(), "订单取消成功").show();
                        Intent intent = new Intent("REFRESH_ORDER");
                        getActivity().sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }


    public void refundOrder(int position) {

        // Builds the same user and order id parameters as cancellation, through
        // HttpSend.cancelOrder, and posts them to the refund endpoint; success triggers the same
        // reload.
        OkHttpUtils.post(loading, Config.REFUND_ORDER, "para", HttpSend.cancelOrder(pref.getUserId(), beans.get(position).getOrder_id()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                if (getActivity() == null) {
                    return;
                }
                JsonObject jo = (JsonObject) parser.parse(result);
                getActivity().runOnUiThread(() -> {

                    if (MyUtils.isSuccess(jo)) {
                        Toasty.normal(getActivity(), "申请成功").show();
                        Intent intent = new Intent("REFRESH_ORDER");
                        getActivity().sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void sureOrder(int position) {
        // Confirms the order at this position and, on success, reloads the list through
        // REFRESH_ORDER.
        OkHttpUtils.post(loading, Config.SURE_ORDER, "para", HttpSend.surelOrder(pref.getUserId(), beans.get(position).getOrder_id()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                if (getActivity() == null) {
                    return;
                }
                JsonObject jo = (JsonObject) parser.parse(result);
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(jo)) {
                        Toasty.normal(getActivity(), "确认成功").show();
                        Intent intent = new Intent("REFRESH_ORDER");
                        getActivity().sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void getPayData(int position) {
        // Requests WeChat payment parameters for the order. On success they go to payWeiXin;
        // otherwise the server's message is shown.
        OkHttpUtils.post(loading, Config.PAY_DATA, "para", HttpSend.payData(pref.getUserId(), beans.get(position).getOrder_id(), "weixin"), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                if (getActivity() == null) {
                    return;
                }
                JsonObject jo = (JsonObject) parser.parse(result);
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(jo)) {
                        WXPayBean pay = gson.fromJson(jo, WXPayBean.class);

                        payWeiXin(pay.getData());
                    } else {
                        MsgBean msg = gson.fromJson(jo, MsgBean.class);
                        Toasty.normal(getActivity(), msg.getMsg()).show();
                    }


                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void payWeiXin(WXPayBean.DataBean data) {
        // Copies the server's fields, sign included, unchanged into the request and sends it
        // through the api registered in initView. The payment result is not returned here; it
        // arrives later as a PAY_WEIXIN broadcast.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackageX();
        req.sign = data.getSign();
        api.sendReq(req);
    }


    @SuppressLint("HandlerLeak")
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    int errorCode = (int) msg.obj;
                    if (errorCode == 0) {//支付成功
                        Toasty.normal(getActivity(), "支付成功").show();
                    } else if (errorCode == -1) {//错误
                        Toasty.normal(getActivity(), "支付发生错误").show();
                    } else if (errorCode == -2) {//取消
                        Toasty.normal(getActivity(), "您取消了支付").show();
                    }
                    Intent intent = new Intent("REFRESH_ORDER");
                    getActivity().sendBroadcast(intent);
            }
        }
    };

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyLoadFragment. The first page is fetched only when the view is
        // prepared, the fragment is visible and no answer has arrived yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void addFilter() {
        // One receiver handles both list reloads and payment results.
        IntentFilter filter = new IntentFilter("REFRESH_ORDER");
        filter.addAction("PAY_WEIXIN");
        getActivity().registerReceiver(receiver, filter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in addFilter.
        getActivity().unregisterReceiver(receiver);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // REFRESH_ORDER resets paging in the same way as pull-to-refresh and fetches the first
            // page again.
            if (intent.getAction().equals("REFRESH_ORDER")) {

                beans.clear();
                adapter.notifyDataSetChanged();
                isMore = false;
                pid = "0";
                initData();
            } else if (intent.getAction().equals("PAY_WEIXIN")) {

                // A missing code extra reads as 0, which the handler reports as a successful
                // payment.
                int errorCode = intent.getIntExtra("code", 0);
                Message message = new Message();
                message.what = 10;
                message.obj = errorCode;
                mHandler.sendMessage(message);

            }
        }
    }
}
