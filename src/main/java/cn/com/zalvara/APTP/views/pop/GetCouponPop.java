/*
 * Bottom popup that lists a product's coupons and lets the user claim them one row at a time. A
 * row tap goes from the adapter to getCoupon, which posts a claim request. On success it marks
 * that coupon as claimed in the shared list and refreshes the adapter, and on failure it shows a
 * message. The commit button hands the list, including any claims made here, to PopCallBack and
 * closes the popup.
 */
package cn.com.zalvara.APTP.views.pop;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.GetCouponAdapter;
import cn.com.zalvara.APTP.bean.GoodsInfoBean;
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.BufferDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class GetCouponPop extends BottomPopupView {

    private PopCallBack callBack;
    Context context;
    Activity activity;
    private RecyclerView rvCoupon;
    GetCouponAdapter adapter;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    private MyPreference pref;
    List<GoodsInfoBean.DataBean.CouponBean> couponBeans;
    /**
     * Supplied by the caller and passed to each claim request as its loading dialog.
     */
    private BufferDialog loading;

    public GetCouponPop(@NonNull Context context, Activity activity,BufferDialog loading, List<GoodsInfoBean.DataBean.CouponBean> couponBeans, PopCallBack callBack) {
        super(context);
        this.context = context;
        this.activity = activity;
        pref = MyPreference.getInstance(context);
        this.couponBeans = couponBeans;
        this.callBack = callBack;
        this.loading = loading;
    }


    public interface PopCallBack {
        void submit(List<GoodsInfoBean.DataBean.CouponBean> couponBeans);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        Button btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        FancyButton btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list passed back carries every isget change made by claims while the popup
                // was open.
                callBack.submit(couponBeans);
                dismiss();
            }
        });
        rvCoupon = findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(context));

        initCoupon();

    }

    /**
     * Claims the coupon at position in couponBeans. On success it marks the coupon "1" in isget
     * and refreshes the list. Otherwise it shows the server's message, or a network error when
     * the request fails.
     */
    public void getCoupon(final int position) {
        // Sends the coupon's id and the user id under "para" to Config.GET_COUPON. The response is
        // parsed on the callback's thread, and the toasts and list updates run on the UI thread
        // through activity.
        OkHttpUtils.post(loading, Config.GET_COUPON,"para",HttpSend.getCoupon(couponBeans.get(position).getId(),pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                final JsonObject object = (JsonObject) parser.parse(data);
                activity.runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)){
                        Toasty.normal(context,"领取成功").show();
                        // position was captured when the row was tapped, so the list must keep its
                        // order until the response arrives. The list is changed in place and
                        // handed back to the same adapter.
                        couponBeans.get(position).setIsget("1");
                        adapter.setNewData(couponBeans);
                    }else{
                        // A rejected claim is read as MsgBean so that the server's own message is
                        // shown.
                        MsgBean bean = gson.fromJson(object, MsgBean.class);
                        Toasty.normal(context,bean.getMsg()).show();
                    }
                });

            }

            @Override
            public void fild() {
                Toasty.normal(context, "网络错误").show();
            }
        });
    }

    /**
     * Unlike CouponPop, the adapter is built only once here, and later refreshes go through
     * setNewData in getCoupon.
     */
    public void initCoupon() {

        adapter = new GetCouponAdapter(context, R.layout.item_get_coupon, couponBeans, new GetCouponAdapter.CouponCallBack() {
            @Override
            public void onClick(int position) {
                getCoupon(position);
            }
        });
        rvCoupon.setAdapter(adapter);
    }

    /**
     * Caps the popup at 85% of the window height.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    /**
     * Uses the same pop_coupon layout as CouponPop, so the ids for btn_close, btn_commit and
     * rv_coupon must exist in it.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_coupon;
    }
}
