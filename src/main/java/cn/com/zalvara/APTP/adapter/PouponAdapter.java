/*
 * Shows each coupon offered at order confirmation with its amount, name and end date, colours it
 * by status, and reports checkbox toggles to a CouponCallBack with the row position. The checked
 * state is read from the bean on every bind and the adapter never writes it back. The callback's
 * owner must therefore update isChecked if a toggle is to survive a rebind.
 */
package cn.com.zalvara.APTP.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.SureOrderBean;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.views.SmoothCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PouponAdapter extends BaseQuickAdapter<SureOrderBean.DataBean.CouponBean, BaseViewHolder> {

    private CouponCallBack callBack;

    public PouponAdapter(int layoutResId, @Nullable List<SureOrderBean.DataBean.CouponBean> data,CouponCallBack callBack) {
        super(layoutResId, data);
        this.callBack=callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final SureOrderBean.DataBean.CouponBean item) {
        TextView tv_price = helper.getView(R.id.tv_price);
        tv_price.setText(item.getMoney());
        helper.setText(R.id.tv_info,item.getName());
        helper.setText(R.id.tv_time, MyUtils.getDateFormate(item.getUse_end_time()));
        // Status "1" gets a green background with a white amount; any other status gets grey with
        // a black amount. Both branches set both colours, so a recycled row is fully reset.
        if (item.getStatus().equals("1")){
            helper.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor("#46b39d"));
            tv_price.setTextColor(Color.parseColor("#ffffff"));
        }else{
            helper.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor("#AAAAAA"));
            tv_price.setTextColor(Color.parseColor("#000000"));
        }
        SmoothCheckBox checkBox = helper.getView(R.id.checkbox_select);
        // The checkbox shows the bean's state before this row's listener replaces the previous
        // one.
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // The position is read at toggle time through getLayoutPosition, not captured at
                // bind time.
                callBack.onCheckChange(helper.getLayoutPosition(),isChecked);
            }
        });


    }

    public interface CouponCallBack{
        void onCheckChange(int position,boolean isChecked);
    }
}
