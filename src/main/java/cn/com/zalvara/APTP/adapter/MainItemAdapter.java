/*
 * Binds NavBean entries to rows of a BaseQuickAdapter list, showing each entry's link name and its
 * logo loaded through MyGlide. convert runs once per row and uses only the Context kept from the
 * constructor.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.MainBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainItemAdapter extends BaseQuickAdapter<MainBean.DataBean.NavBean, BaseViewHolder> {

    private Context context;

    public MainItemAdapter(int layoutResId, @Nullable List<MainBean.DataBean.NavBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainBean.DataBean.NavBean b) {
        helper.setText(R.id.tv_name, b.getLink_name());
        // The logo path is joined to Config.DOMAN by string concatenation before loading into
        // iv_img.
        MyGlide.loadImg(context, Config.DOMAN + b.getLink_logo(), (ImageView) helper.getView(R.id.iv_img));
    }
}
