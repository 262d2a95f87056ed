/*
 * Loads an order summary from the server, lets the user choose a delivery address and a coupon,
 * submits the order, then starts a WeChat payment for it. onCreate reads the intent extras for
 * either a single-goods order or a cart order, and initData fetches the summary into orderBean,
 * which setData renders. The commit button runs commitOrder, then getPayData, then payWeiXin, each
 * step starting from the previous one's success callback. The payment outcome comes back as a
 * PAY_WEIXIN broadcast, which the receiver forwards to mHandler to toast, notify other screens and
 * close. orderBean is shared state: the coupon popup and onActivityResult change it, and
 * commitOrder reads it.
 */
package cn.com.zalvara.APTP.ui.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.SureOrderAdapter;
import cn.com.zalvara.APTP.bean.CommitOrderBean;
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.bean.SureOrderBean;
import cn.com.zalvara.APTP.bean.WXPayBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.ui.me.AddressActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.pop.CouponPop;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_commit)
    FancyButton btnCommit;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_end_price)
    TextView tvEndPrice;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    /**
     * These four request fields are filled only on the single-goods path; on the cart path they
     * keep the empty default and are sent that way.
     */
    private String goodsId = "";
    private String goodsNum = "";
    private String itemId = "";
    private String cartIds = "";
    private String action = "";
    /**
     * For cart orders commitOrder sends "0" regardless of this value.
     */
    private String recId = "0";
    /**
     * Set by a successful initData; the click handlers and onActivityResult read and replace its
     * address, coupon list and selected coupon.
     */
    SureOrderBean.DataBean orderBean;
    /**
     * Set by a successful commitOrder; getPayData reads the order id from it, so it must be filled
     * before payment data is requested.
     */
    CommitOrderBean commitOrderBean;
    //支付方式
    private static final int PAY_TYPE_WEIXIN = 3;
    private static final int PAY_TYPE_ALI = 4;
    private static final int AL_PAY_FLAG = 1;
    private static final int WX_PAY_FLAG = 2;
    //订单类型
    private String type;

    /*---------------------------------微信支付-------------------------------------*/
    private IWXAPI api;
    /**
     * Registered with the IWXAPI instance in initView.
     */
    private String app_id = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        // "ORDER_TYPE_GOOD" selects the single-goods extras; any other value is treated as a cart
        // order identified by ORDER_CARTS_ID.
        type = getIntent().getStringExtra("ORDER_TYPE");
        if (type.equals("ORDER_TYPE_GOOD")) {
            goodsId = getIntent().getStringExtra("ORDER_GOODS_ID");
            goodsNum = getIntent().getStringExtra("ORDER_GOODS_NUM");
            itemId = getIntent().getStringExtra("ORDER_ITEM_ID");
            action = getIntent().getStringExtra("ORDER_ACTION");
            recId = getIntent().getStringExtra("recId");
        } else {
            cartIds = getIntent().getStringExtra("ORDER_CARTS_ID");
        }
        // initView must run before addFilter, because it creates the receiver that addFilter
        // registers.
        initView();
        initData();
        addFilter();
    }

    public void initView() {
        // Created here, registered in addFilter and unregistered in onDestroy.
        receiver = new MyBroadCastReceiver();
        tvTitle.setText("确认订单");
        // The API object is created without an app id and then registered with app_id.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(app_id);
    }

    //获取确认订单的数据
    public void initData() {
        // Sends the user id plus either the cart ids or the goods id, count and item id; whichever
        // set does not apply to this order is empty.
        OkHttpUtils.post(loading, Config.SERE_ORDER, "para", HttpSend.sureOrder(pref.getUserId(), cartIds, goodsId, goodsNum, itemId), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                // The response is parsed on the callback thread, and only the UI work is posted to
                // the main thread.
                JsonObject object = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        // Only the "data" object is mapped into orderBean; a rejected response
                        // shows the server's message and closes the screen.
                        orderBean = gson.fromJson(object.getAsJsonObject("data"), SureOrderBean.DataBean.class);
                        setData();
                    } else {
                        MsgBean msgBean = gson.fromJson(object, MsgBean.class);
                        Toasty.normal(ConfirmOrderActivity.this, msgBean.getMsg()).show();
                        finish();
                    }
                });
            }

            @Override
            public void fild() {
                // A network failure also closes the screen, because there is nothing to display.
                Toasty.normal(ConfirmOrderActivity.this, "订单数据获取失败，请稍候再试").show();
                finish();
            }
        });
    }


    //提交订单
    public void commitOrder() {
        // The btn_commit case only calls this once an address is set. The selected coupon id and
        // the trimmed note are taken from the current screen state, and recId is sent only for
        // single-goods orders.
        OkHttpUtils.post(loading, Config.COMMIT_ORDER, "para", HttpSend.commitOrder(pref.getUserId(), orderBean.getAddress().getAddress_id(), cartIds, action, goodsId,
                itemId, goodsNum, orderBean.getSelectedCoupon(), edContent.getText().toString().trim(), type.equals("ORDER_TYPE_GOOD")?recId:"0"), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                JsonObject object = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        commitOrderBean = gson.fromJson(object, CommitOrderBean.class);
                        // CART_NUM and CART_SELECT are broadcast before the payment request so
                        // that other listening screens learn of the committed order.
                        Intent intent = new Intent("CART_NUM");
                        sendBroadcast(intent);
                        Intent intent2 = new Intent("CART_SELECT");
                        sendBroadcast(intent2);
                        getPayData();
                    } else {
                        // On a rejected commit the screen stays open, unlike the load failures, so
                        // the user can change the input and try again.
                        MsgBean msgBean = gson.fromJson(object, MsgBean.class);
                        Toasty.normal(ConfirmOrderActivity.this, msgBean.getMsg()).show();
                    }
                });
            }

            @Override
            public void fild() {
                // A network error also leaves the screen open for another attempt.
                Toasty.normal(ConfirmOrderActivity.this, "网络错误").show();
            }
        });
    }

    //获取支付微信信息
    public void getPayData() {
        // Requests payment parameters for the just-created order, with the channel fixed to
        // "weixin".
        OkHttpUtils.post(loading, Config.PAY_DATA, "para", HttpSend.payData(pref.getUserId(), commitOrderBean.getData().getOrder_id(), "weixin"), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                JsonObject object = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        WXPayBean wxPayBean = gson.fromJson(object, WXPayBean.class);
                        payWeiXin(wxPayBean.getData());
                    } else {
                        // Any failure here closes the screen even though the order was already
                        // committed.
                        Toasty.normal(ConfirmOrderActivity.this, "订单数据获取失败，请稍候再试").show();
                        finish();
                    }
                });
            }

            @Override
            public void fild() {
                Toasty.normal(ConfirmOrderActivity.this, "订单数据获取失败，请稍候再试").show();
                finish();
            }
        });
    }

    /*----------------------------------------------------------微信支付开始-------------------------------------------------*/
    public void payWeiXin(WXPayBean.DataBean data) {
        // Each payment field is copied unchanged from the server response. sendReq hands the
        // request to the WeChat app, and the result arrives later through the PAY_WEIXIN
        // broadcast.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.packageValue = data.getPackageX();
        request.sign = data.getSign();
        api.sendReq(request);
    }
    //微信广播接收
    private MyBroadCastReceiver receiver;

    /**
     * Moves the payment result code into a what=10 message for mHandler, which handles it on the
     * main thread.
     */
    class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PAY_WEIXIN")) {
                // A missing "code" extra defaults to 0, which mHandler reports as a successful
                // payment.
                int code = intent.getIntExtra("code", 0);
                Message msg = new Message();
                msg.what = 10;
                msg.obj = code;
                mHandler.sendMessage(msg);
            }
        }
    }

    //添加广播过滤
    public void addFilter() {
        // Only PAY_WEIXIN is registered, so that is the only action this receiver gets.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PAY_WEIXIN");
        registerReceiver(receiver, intentFilter);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                int result = (int) msg.obj;
                // Codes 0, -1 and -2 map to success, error and cancellation. Any other code shows
                // no toast, but still reaches the broadcasts and finish below.
                if (result == 0) {
                    Toasty.normal(ConfirmOrderActivity.this, "支付成功").show();
                } else if (result == -1) {
                    Toasty.normal(ConfirmOrderActivity.this, "支付发生错误").show();
                } else if (result == -2) {
                    Toasty.normal(ConfirmOrderActivity.this, "您取消了支付").show();
                }
                // Whatever the result, the cart selection and profile screens are notified and
                // this screen closes.
                Intent intent = new Intent("CART_SELECT");
                sendBroadcast(intent);
                Intent intent2 = new Intent("REFRESH_ME");
                sendBroadcast(intent2);
                finish();
            }
        }
    };
    /*----------------------------------------------------------微信支付结束-------------------------------------------------*/

    @SuppressLint("SetTextI18n")
    public void setData() {
        // A null address shows the "select address" row instead of the address details.
        if (orderBean.getAddress() == null) {
            llAddress.setVisibility(View.GONE);
            llSelectAddress.setVisibility(View.VISIBLE);
        } else {
            llAddress.setVisibility(View.VISIBLE);
            llSelectAddress.setVisibility(View.GONE);
            tvAddress.setText(orderBean.getAddress().getAddress());
            tvUser.setText(orderBean.getAddress().getConsignee() + "  " + orderBean.getAddress().getMobile());
        }
        //默认都不用优惠券
        if (orderBean.getCoupon() != null && orderBean.getCoupon().size() > 0) {
            int num = 0;
            for (SureOrderBean.DataBean.CouponBean couponBean : orderBean.getCoupon()) {
                if (couponBean.getStatus().equals("1")) {
                    num++;
                }
            }
            tvCoupon.setText("可用" + num + "张");
        } else {
            tvCoupon.setText("可用0张");
        }

        // The prices arrive as strings. The discount is total minus final: for example, total
        // "100" and final "85.5" give a discount of 14.5, formatted by MyUtils.getDouble.
        tvPrice.setText(RMB + MyUtils.getDouble(Double.parseDouble(orderBean.getTotal_price())));
        tvEndPrice.setText("合计 : " + RMB + MyUtils.getDouble(Double.parseDouble(orderBean.getFinal_price())));
        tvCouponPrice.setText(RMB + MyUtils.getDouble(Double.parseDouble(orderBean.getTotal_price()) - Double.parseDouble(orderBean.getFinal_price())));
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The goods list shows the cart items that came back in the order summary.
        SureOrderAdapter sureOrderAdapter = new SureOrderAdapter(this, R.layout.item_sure_order, orderBean.getCartList());
        rvGoods.setAdapter(sureOrderAdapter);
    }

    @OnClick({R.id.btn_top_left, R.id.ll_select_address, R.id.ll_address, R.id.ll_coupon, R.id.btn_commit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            // Both address rows open AddressActivity with request code 0. The current address id
            // is passed, or an empty id when none is set, and onActivityResult handles the reply
            // without checking requestCode.
            case R.id.ll_address:
                intent = new Intent(ConfirmOrderActivity.this, AddressActivity.class);
                intent.putExtra("ADDRESS_IN_TYPE", "ADDRESS_IN_TYPE_ORDER");
                intent.putExtra("ADDRESS_ID", orderBean.getAddress().getAddress_id());
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_select_address:
                intent = new Intent(ConfirmOrderActivity.this, AddressActivity.class);
                intent.putExtra("ADDRESS_IN_TYPE", "ADDRESS_IN_TYPE_ORDER");
                intent.putExtra("ADDRESS_ID", "");
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_coupon:
                // With no coupons the tap does nothing.
                if (orderBean.getCoupon() != null && orderBean.getCoupon().size() > 0) {
                    new XPopup.Builder(ConfirmOrderActivity.this).asCustom(new CouponPop(this, orderBean.getCoupon(), new CouponPop.PopCallBack() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void submit(List<SureOrderBean.DataBean.CouponBean> couponBeans) {
                            // The popup's list replaces the stored one, and the selection is reset
                            // to empty before being rebuilt from the checked flags.
                            orderBean.setCoupon(couponBeans);
                            orderBean.setSelectedCoupon("");
                            SureOrderBean.DataBean.CouponBean couponBean = null;
                            for (SureOrderBean.DataBean.CouponBean couponBean1 : orderBean.getCoupon()) {
                                // If several coupons are checked, the last checked one in list
                                // order becomes the selected coupon.
                                if (couponBean1.isChecked()) {
                                    orderBean.setSelectedCoupon(couponBean1.getCoupon_id());
                                    couponBean = couponBean1;
                                }
                            }
                            if (couponBean != null) {
                                tvCoupon.setText(couponBean.getName());
                                // The coupon's money is added to the server discount and taken off
                                // the final price. For example, total 100, final 85.5 and coupon
                                // 10 show a discount of 24.5 and a total of 75.5.
                                tvCouponPrice.setText("￥" + MyUtils.getDouble(Double.parseDouble(orderBean.getTotal_price()) - Double.parseDouble(orderBean.getFinal_price()) + Double.parseDouble(couponBean.getMoney())));
                                tvEndPrice.setText("合计 : ￥" + MyUtils.getDouble(Double.parseDouble(orderBean.getFinal_price()) - Double.parseDouble(couponBean.getMoney())));
                            } else {
                                // With nothing checked the display falls back to the
                                // available-coupon count and the server's own prices.
                                int num = 0;
                                for (SureOrderBean.DataBean.CouponBean couponBean1 : orderBean.getCoupon()) {
                                    if (couponBean1.getStatus().equals("1")) {
                                        num++;
                                    }
                                }
                                tvCoupon.setText("可用" + num + "张");
                                tvCouponPrice.setText("￥" + MyUtils.getDouble(Double.parseDouble(orderBean.getTotal_price()) - Double.parseDouble(orderBean.getFinal_price())));
                                tvEndPrice.setText("合计 : ￥" + orderBean.getFinal_price());
                            }
                        }
                    })).show();
                }
                break;
            case R.id.btn_commit:
                // An order cannot be committed until an address is set.
                if (orderBean.getAddress() == null) {
                    Toasty.normal(this, "请选择收货地址").show();
                } else {
                    commitOrder();
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SureOrderBean.DataBean.AddressBean addressBean;
        // Result code 0 carries the chosen address as a JSON string in the "address" extra. Result
        // code 1 with IS_ADDRESS_DELETE true clears the address.
        if (resultCode == 0) {
            addressBean = gson.fromJson((JsonObject) parser.parse(data.getStringExtra("address")), SureOrderBean.DataBean.AddressBean.class);
            orderBean.setAddress(addressBean);
        } else if (resultCode == 1) {
            if (data.getBooleanExtra("IS_ADDRESS_DELETE", false)) {
                orderBean.setAddress(null);
            }
        }
        if (resultCode == 0) {
            // An address with an empty id is shown the same way as having no address.
            if (orderBean.getAddress().getAddress_id().equals("")) {
                llAddress.setVisibility(View.GONE);
                llSelectAddress.setVisibility(View.VISIBLE);
            } else {
                llAddress.setVisibility(View.VISIBLE);
                llSelectAddress.setVisibility(View.GONE);
                tvAddress.setText(orderBean.getAddress().getAddress());
                tvUser.setText(orderBean.getAddress().getConsignee() + "  " + orderBean.getAddress().getMobile());
            }
        } else if (resultCode == 1) {
            if (data.getBooleanExtra("IS_ADDRESS_DELETE", false)) {
                orderBean.setAddress(null);
                llAddress.setVisibility(View.GONE);
                llSelectAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in addFilter; the receiver is registered once per instance.
        unregisterReceiver(receiver);
    }
}
