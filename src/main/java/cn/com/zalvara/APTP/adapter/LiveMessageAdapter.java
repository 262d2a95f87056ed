/*
 * Backs a ListView of live chat messages with a list of LiveMessageEntity objects. getView reuses
 * row views through a tagged ViewHolder and fills in the sender's name, a trimmed message body and
 * an avatar loaded by Glide. setEntities, which the constructor calls, swaps in an empty list for
 * null. upDada replaces the list and triggers a redraw.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.LiveMessageEntity;
import cn.com.zalvara.APTP.config.Config;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageAdapter extends BaseAdapter {
	private List<LiveMessageEntity> entities;
	private LayoutInflater inflater;
	private Context context;

	public LiveMessageAdapter(Context context,List<LiveMessageEntity> entities) {
		setEntities(entities);
		inflater = LayoutInflater.from(context);
		this.context=context;
	}

	/**
	 * A null argument becomes an empty list, so getCount and getItem have a list to read right
	 * after construction.
	 */
	public void setEntities(List<LiveMessageEntity> entities) {
		if (entities != null) {
			this.entities = entities;
		} else {
			this.entities = new ArrayList<LiveMessageEntity>();
		}
	}
	public void upDada(List<LiveMessageEntity> entities) {
		this.entities = entities;
		Logger.d("messagesize1=" + this.entities.size());

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public LiveMessageEntity getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so a new row is inflated, its views
		// are looked up once, and the holder is stored as the tag; recycled rows read the holder
		// back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_live_message, null);
			holder = new ViewHolder();
			holder.tvMsg = (TextView) convertView.findViewById(R.id.tv_message);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LiveMessageEntity entity = entities.get(position);

		Logger.d( "message=" + entity);
		// Drops the first five characters and the last one of the raw message; a 12-character
		// message keeps indices 5 through 10, and one shorter than six characters makes substring
		// throw.
		holder.tvMsg.setText(entity.getMsg().substring(5, entity.getMsg().length() - 1));
		holder.tvName.setText(entity.getName()+" : ");
		Glide.with(context).load(Config.DOMAN+entity.getHeadImg()).into(holder.ivHead);
		return convertView;
	}

	class ViewHolder {
		private TextView tvMsg;
		private TextView tvName;
		private ImageView ivHead;
	}

}
