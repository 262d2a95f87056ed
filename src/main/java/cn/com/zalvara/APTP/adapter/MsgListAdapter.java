/*
 * Renders LiveMsgBean chat messages as BaseQuickAdapter rows: an avatar loaded through MyGlide
 * from a Config.DOMAN path, the sender name followed by " : ", and a trimmed message body.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.LiveMsgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<LiveMsgBean, BaseViewHolder> {

	private Context context;
	public MsgListAdapter(Context context,int layoutResId, @Nullable List<LiveMsgBean> data) {
		super(layoutResId, data);
		this.context=context;
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, LiveMsgBean item) {
		MyGlide.loadImg(context,Config.DOMAN+item.getHeadImg(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name,item.getName()+" : ");
		// Keeps the message minus its first five characters and its last one, so "abcdefgh!" shows
		// "fgh"; a message shorter than six characters makes substring throw.
		helper.setText(R.id.tv_message,item.getMsg().substring(5, item.getMsg().length() - 1));
	}
}
