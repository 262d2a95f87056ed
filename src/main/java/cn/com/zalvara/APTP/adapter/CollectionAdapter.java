/*
 * Lists saved goods with their name, shop price and image, and forwards two taps to a
 * CollectionCallBack: the delete button calls onDel and the row background (ll_bg) calls onInfo.
 * Both pass the row's layout position, read at tap time, so the host looks up the item in its own
 * list.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.CollectListBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品收藏列表适配器
 */

public class CollectionAdapter extends BaseQuickAdapter<CollectListBean.collectList, BaseViewHolder> {

    private CollectionCallBack callBack;
    private Context context;

    public CollectionAdapter(Context context, int layoutResId, @Nullable List<CollectListBean.collectList> data, CollectionCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectListBean.collectList list) {
        helper.setText(R.id.tv_name, list.getGoods_name());
        helper.setText(R.id.tv_price, "￥" + list.getShop_price());

        // Config.DOMAN is put in front of the image path, so original_img is expected to be
        // relative to that base.
        MyGlide.loadImg(context, Config.DOMAN + list.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img));
        helper.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onDel(helper.getLayoutPosition());
            }
        });

        helper.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onInfo(helper.getLayoutPosition());
            }
        });
    }


    /**
     * Implemented by the host screen; each method receives the adapter position, not the bean.
     */
    public interface CollectionCallBack {
        void onDel(int position);

        void onInfo(int position);
    }
}
