/*
 * Feeds a RecyclerView grid of goods cards from a list of GoodsListBean.DataBean entries, sizing
 * each card's image to a square that is half the screen width less a margin. onCreateViewHolder
 * inflates item_goods, ImageViewHolder looks up the card's views once, and onBindViewHolder fills
 * in price, name, sales count and a Glide-loaded image. A tap on a card is passed to the CallBack
 * given at construction as the card's position, and addData swaps in a new list and redraws.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.GoodsListBean;
import cn.com.zalvara.APTP.config.Config;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ImageViewHolder> {

    private List<GoodsListBean.DataBean> mData;
    private Context context;
    private CallBack callBack;
    public GoodsAdapter(Context context, List<GoodsListBean.DataBean> data, CallBack callBack) {
        this.mData = data;
        this.context = context;
        this.callBack=callBack;
    }

    /**
     * Replaces the held list instead of appending to it, then asks the RecyclerView to rebind
     * every row.
     */
    public void addData(List<GoodsListBean.DataBean> data) {
        mData=data;
        notifyDataSetChanged();
    }



    @Override
    public GoodsAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
    }
    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        final GoodsListBean.DataBean b=mData.get(position);
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Two columns share the screen width minus 45 pixels, and the height uses the same value
        // so the image is square; on a 1080-pixel-wide screen that is (1080-45)/2 = 517 after
        // integer division.
        layoutParams.width =(ScreenUtils.getScreenWidth(context)-45)/2;
        layoutParams.height =(ScreenUtils.getScreenWidth(context)-45)/2;
        holder.imageView.setLayoutParams(layoutParams);
        holder.tvPrice.setText("￥"+ b.getShop_price());
        holder.tvName.setText(b.getGoods_name());
        holder.tvSale.setText("已售"+b.getSales_sum());

        Glide.with(context).load(Config.DOMAN+b.getOriginal_img()).into(holder.imageView);
        // The listener captures the position at bind time, so the callback receives the index the
        // row had when it was last bound.
        holder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }


    public interface CallBack{
        void onClick(int position);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llGoods;
        private ImageView imageView;
        private TextView tvPrice;
        private TextView tvName;
        private TextView tvSale;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            llGoods = (LinearLayout) itemView.findViewById(R.id.ll_good);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvSale = (TextView) itemView.findViewById(R.id.tv_sale);
        }
    }

}
