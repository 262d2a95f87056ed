/*
 * Binds news items to BaseQuickAdapter rows: the title, the publish time formatted by
 * MyUtils.getDateFormateYMD, the description text, and a thumbnail loaded through MyGlide from a
 * path prefixed with Config.DOMAN. convert is called once per row and keeps no state other than
 * the Context from the constructor.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.NewsBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;
import cn.com.zalvara.APTP.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean.DataBean, BaseViewHolder> {

	private Context context;
	public NewsAdapter(Context context, int layoutResId, @Nullable List<NewsBean.DataBean> data) {
		super(layoutResId, data);
		this.context=context;
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, NewsBean.DataBean item) {
		helper.setText(R.id.tv_title,item.getTitle());
		helper.setText(R.id.tv_time, MyUtils.getDateFormateYMD(item.getPublish_time()));
		TextView tvContent = (TextView) helper.getView(R.id.tv_content);
		// The description is set as plain text and the view's visibility is left unchanged, so an
		// empty description leaves an empty view in the row.
		tvContent.setText(item.getDescription());
		MyGlide.loadImg(context,Config.DOMAN+item.getThumb(), (ImageView) helper.getView(R.id.iv_head));
	}
}
