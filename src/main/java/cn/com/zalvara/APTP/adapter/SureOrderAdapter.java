/*
 * Shows each cart line on the order confirmation screen with its name, optional spec, quantity,
 * image and price. The goods price and the member price are compared as numbers. When they match,
 * only one price is shown; otherwise the goods price is shown struck through beside the member
 * price.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.SureOrderBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SureOrderAdapter extends BaseQuickAdapter<SureOrderBean.DataBean.CartListBean, BaseViewHolder> {

    private Context context;

    public SureOrderAdapter(Context context, int layoutResId, @Nullable List<SureOrderBean.DataBean.CartListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final SureOrderBean.DataBean.CartListBean item) {
        helper.setText(R.id.tv_name, item.getGoods_name());
        // An empty spec_key_name hides the spec line. Visibility is set on every bind so recycled
        // rows are reset.
        helper.getView(R.id.tv_spec).setVisibility(item.getSpec_key_name().equals("") ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_spec, item.getSpec_key_name());
        helper.setText(R.id.tv_count, "x" + item.getGoods_num());

        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        TextView tv_price = helper.getView(R.id.tv_price);
        // setFlags replaces the whole flag set with the strike-through flag alone, which also
        // clears anti-aliasing, so the next line turns anti-aliasing back on.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_old_price.getPaint().setAntiAlias(true);

        // The typeface is created from the asset file again on every bind.
        tv_price.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/fangzhengcuyuan.ttf"));

        // The prices are compared as doubles, so "99" and "99.00" count as equal, and then only
        // "￥" plus goods_price is shown. With "120" and "99", the row shows "￥120" struck through
        // and "￥99". A price string that is not a number makes parseDouble throw
        // NumberFormatException.
        if (Double.parseDouble(item.getGoods_price()) == Double.parseDouble(item.getMember_goods_price())) {
            tv_old_price.setVisibility(View.GONE);
            tv_price.setText("￥" + item.getGoods_price());
        } else {
            tv_old_price.setVisibility(View.VISIBLE);
            tv_old_price.setText("￥" + item.getGoods_price());
            tv_price.setText("￥" + item.getMember_goods_price());
        }
        MyGlide.loadImg(context, Config.DOMAN + item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img));
    }
}
