/*
 * Binds live channel entries to list rows in a BaseQuickAdapter, showing a background image loaded
 * through MyGlide, the channel name and its description. convert runs once per row and keeps no
 * state beyond the Context given at construction.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.LiveListBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<LiveListBean.DataBean.OnlineInfoBean, BaseViewHolder> {

    private Context context;

    public LiveListAdapter(Context context,int layoutResId, @Nullable List<LiveListBean.DataBean.OnlineInfoBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveListBean.DataBean.OnlineInfoBean b) {
        // The image path is joined to Config.DOMAN by plain string concatenation, with no
        // separator added.
        MyGlide.loadImg(context, Config.DOMAN + b.getImgurl(), (ImageView) helper.getView(R.id.iv_bg));
        helper.setText(R.id.tv_name,b.getChannel_name());
        helper.setText(R.id.tv_title,b.getDes());
    }
}
