/*
 * Shows one line per goods item of an order: its name, its final price after a yuan sign, its
 * quantity after an "x", optional spec text, and an image loaded through MyGlide from Config.DOMAN
 * joined with the item's original_img path.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.OrderBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderBean.DataBean.GoodsListBean, BaseViewHolder> {

    public Context context;

    public OrderGoodsAdapter(Context context,int layoutResId, @Nullable List<OrderBean.DataBean.GoodsListBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,final OrderBean.DataBean.GoodsListBean item) {
        helper.setText(R.id.tv_name,item.getGoods_name());

        helper.setText(R.id.tv_price, "￥"+item.getFinal_price());
        helper.setText(R.id.tv_count, "x"+item.getGoods_num());
        // An empty spec_key_name hides the spec line. Visibility is set on every bind, so a
        // recycled row never keeps the state of the previous item.
        helper.getView(R.id.tv_specs).setVisibility(item.getSpec_key_name().equals("")?View.GONE:View.VISIBLE);
        helper.setText(R.id.tv_specs, item.getSpec_key_name());
        MyGlide.loadImg(context, Config.DOMAN+item.getOriginal_img(),(ImageView) helper.getView(R.id.iv_img));
    }
}
