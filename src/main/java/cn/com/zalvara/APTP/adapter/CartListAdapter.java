/*
 * Shows each cart line with its name, count, price pair, spec and image, and turns row gestures
 * into CartCallBack calls. The quantity buttons check the new count against stock and a minimum of
 * one before asking the host to change it, passing TYPE_ADD or TYPE_LESS; the checkbox reports
 * selection changes and the delete button reports removal. convert never writes to the bean, so
 * counts and selection change on screen only once the host updates the data and the row is bound
 * again.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.CartBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;
import cn.com.zalvara.APTP.views.SmoothCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * 购物车列表适配器
 */

public class CartListAdapter extends BaseQuickAdapter<CartBean.DataBean, BaseViewHolder> {

    /**
     * Passed as the second argument of onAdd, so a single callback serves both the plus and the
     * minus button.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_LESS = 2;
    /**
     * Values of the bean's selected field, kept as strings; only CHECKED ticks the box.
     */
    public static final String CHECKED = "1", UNCHECKED = "0";

    private CartCallBack callBack;
    private Context context;

    public CartListAdapter(Context context, int layoutResId, @Nullable List<CartBean.DataBean> data, CartCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getGoods_name());
        helper.setText(R.id.tv_count, item.getGoods_num());

        TextView tv_old = helper.getView(R.id.tv_old_price);
        TextView tv_Price = helper.getView(R.id.tv_price);

        Typeface typeFace = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/fangzhengcuyuan.ttf");
        tv_Price.setTypeface(typeFace);

        tv_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_old.getPaint().setAntiAlias(true);


        // Both prices are parsed as doubles, so "10" and "10.00" count as equal and only the plain
        // price shows. When they differ, the goods price is shown struck through as the old price
        // and the member price is shown as the current one. A non-numeric price throws
        // NumberFormatException.
        if (Double.parseDouble(item.getGoods_price()) == Double.parseDouble(item.getMember_goods_price())) {

            tv_old.setVisibility(View.GONE);
            tv_Price.setText("￥" + item.getGoods_price());
        } else {
            tv_old.setVisibility(View.VISIBLE);
            tv_old.setText("￥" + item.getGoods_price());
            tv_Price.setText("￥" + item.getMember_goods_price());
        }


        // An empty spec hides its view; a null spec would throw here.
        helper.getView(R.id.tv_spec).setVisibility(item.getSpec_key_name().equals("") ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_spec, item.getSpec_key_name());
        MyGlide.loadImg(context, Config.DOMAN + item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img));

        helper.getView(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: with 4 in the cart and a stock of 5, 4 + 1 <= 5, so the host is asked
                // to add; with 5 in the cart the toast shows instead.
                if (Integer.parseInt(item.getGoods_num()) + 1 <= Integer.parseInt(item.getStore_count())) {
                    callBack.onAdd(helper.getLayoutPosition(), TYPE_ADD);
                } else {
                    Toasty.normal(context, "已达到最大库存").show();
                }

            }
        });

        helper.getView(R.id.btn_less).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the count at one or more: from 2 the host is asked to reduce it, from 1 a
                // toast shows instead.
                if (Integer.parseInt(item.getGoods_num()) - 1 >= 1) {
                    callBack.onAdd(helper.getLayoutPosition(), TYPE_LESS);
                } else {
                    Toasty.normal(context, "至少选择一件哦").show();
                }
            }
        });

        SmoothCheckBox checkBox = (SmoothCheckBox) helper.getView(R.id.checkbox_select);

        // The box is set from the bean before this bind's listener is attached, so restoring a
        // recycled row's state is not reported as a user change.
        checkBox.setCheckedNoListener(item.getSelected().equals(CHECKED));

        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean b) {
                callBack.onCheckChange(helper.getLayoutPosition(), b);
            }
        });

        helper.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onDelete(helper.getLayoutPosition());
            }
        });

    }

    public interface CartCallBack {
        void onAdd(int position, int type);

        void onDelete(int position);

        void onCheckChange(int position, boolean ischeck);
    }
}
