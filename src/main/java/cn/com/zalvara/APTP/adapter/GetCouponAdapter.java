/*
 * Lists coupons with their amount, name and validity range, and lets the user claim one. The isget
 * field decides both how the button looks and what a tap does: "1" means already claimed and gives
 * a "#B3B3B3" button reading "已领取", whose tap only shows a toast. Any other value gives a
 * "#46b39d" button reading "点击领取", whose tap calls CouponCallBack.onClick with the row's layout
 * position.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.GoodsInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 优惠券适配器
 */

public class GetCouponAdapter extends BaseQuickAdapter<GoodsInfoBean.DataBean.CouponBean, BaseViewHolder> {

    private CouponCallBack callBack;
    private Context context;

    public GetCouponAdapter(Context context, int layoutResId, @Nullable List<GoodsInfoBean.DataBean.CouponBean> data, CouponCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final GoodsInfoBean.DataBean.CouponBean item) {

        TextView tv_price =  helper.getView(R.id.tv_price);
        Typeface typeFace =Typeface.createFromAsset(context.getResources().getAssets(), "fonts/fangzhengcuyuan.ttf");
        tv_price.setTypeface(typeFace);


        tv_price.setText("￥" + item.getMoney());
        helper.setText(R.id.tv_info, item.getName());
        // The validity text is the start and end values joined by "至", shown exactly as received.
        helper.setText(R.id.tv_time, item.getUse_start_time() + "至" + item.getUse_end_time());

        FancyButton btn =  helper.getView(R.id.btn_get);

        btn.setBackgroundColor(Color.parseColor(item.getIsget().equals("1") ? "#B3B3B3" : "#46b39d"));

        btn.setText(item.getIsget().equals("1") ? "已领取" : "点击领取");

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isget is read again from the same bean at tap time, so if the host changes the
                // bean without rebinding, the tap follows the new value while the button still
                // shows the old one.
                if (item.getIsget().equals("1")) {
                    Toasty.normal(context, "您已领取过了").show();
                } else {
                    callBack.onClick(helper.getLayoutPosition());
                }
            }
        });
    }

    public interface CouponCallBack {
        void onClick(int position);
    }
}
