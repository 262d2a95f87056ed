/*
 * Bottom popup that lists an order's coupons and keeps at most one of them checked. Check changes
 * are written straight into the coupon list passed to the constructor, and the list is redrawn by
 * building a new adapter. The commit button hands that same list, with its checked flags, to
 * PopCallBack and closes the popup.
 */
package cn.com.zalvara.APTP.views.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.PouponAdapter;
import cn.com.zalvara.APTP.bean.SureOrderBean;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class CouponPop extends BottomPopupView {

    private PopCallBack callBack;
    private Context context;
    private RecyclerView rvCoupon;
    private PouponAdapter adapter;
    private List<SureOrderBean.DataBean.CouponBean> couponBeans;


    public CouponPop(@NonNull Context context, List<SureOrderBean.DataBean.CouponBean> couponBeans, PopCallBack callBack) {
        super(context);
        this.context = context;
        this.couponBeans = couponBeans;
        this.callBack = callBack;
    }


    public interface PopCallBack {
        void submit(List<SureOrderBean.DataBean.CouponBean> couponBeans);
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
                // The caller gets the list itself and reads which coupon is checked from its
                // flags.
                callBack.submit(couponBeans);
                dismiss();
            }
        });
        rvCoupon = findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(context));

        initCoupon();

    }

    /**
     * Makes a fresh adapter over couponBeans whose check handler calls this method again, so every
     * change redraws the whole list.
     */
    public void initCoupon() {

        adapter = new PouponAdapter(R.layout.item_coupon, couponBeans, new PouponAdapter.CouponCallBack() {
            @Override
            public void onCheckChange(int position, boolean isChecked) {

                // Every flag is cleared first, so a tap leaves at most the tapped coupon checked.
                // For example, checking coupon 2 while coupon 1 is checked leaves only coupon 2
                // checked, and unchecking leaves none.
                for (int i=0; i<couponBeans.size();i++){
                    couponBeans.get(i).setChecked(false);
                }

                // A coupon with status "0" can never become checked, and trying to check one shows
                // a toast instead.
                if (couponBeans.get(position).getStatus().equals("0")){
                    if (isChecked){
                        Toasty.normal(context,"无法使用该优惠券").show();
                        couponBeans.get(position).setChecked(false);
                    }
                }else{
                    couponBeans.get(position).setChecked(isChecked);
                }
                initCoupon();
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

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_coupon;
    }
}
