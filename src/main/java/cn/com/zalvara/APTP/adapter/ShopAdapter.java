/*
 * A plain RecyclerView adapter that shows shop goods as cards with a square image, price, name and
 * sold count, and reports card clicks by position to a CallBack. The list is held by reference.
 * addData swaps it for the given list instead of appending to it, then redraws every card.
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
import cn.com.zalvara.APTP.bean.ShopBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyUtils;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ImageViewHolder> {

    private Context context;
    private List<ShopBean.DataBean.GoodsListBean> mData;
    private CallBack callBack;


    public ShopAdapter(Context context,List<ShopBean.DataBean.GoodsListBean> mData, CallBack callBack) {
        this.context=context;
        this.mData = mData;
        this.callBack = callBack;
    }

    /**
     * Replaces the whole list with data. A null list is allowed, and getItemCount then reports 0.
     */
    public void addData(List<ShopBean.DataBean.GoodsListBean> data){
        this.mData=data;
        notifyDataSetChanged();
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {

        ShopBean.DataBean.GoodsListBean item = mData.get(position);

        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();

        // Width and height get the same value, so the image is square. For example, with a 1080 px
        // screen and dp2px returning 270, the size is (1080 - 270 - 45) / 2 = 765 / 2 = 382 px
        // after integer division.
        layoutParams.height=layoutParams.width=(ScreenUtils.getScreenWidth(context)- MyUtils.dp2px(context,90.0F)-45)/2;

        holder.imageView.setLayoutParams(layoutParams);

        holder.tvPrice.setText("￥"+item.getShop_price());
        holder.tvName.setText(item.getGoods_name());
        holder.tvSale.setText("已售"+item.getSales_sum());

        // The image URL is Config.DOMAN followed by the item's original_img path.
        Glide.with(context).load(Config.DOMAN+item.getOriginal_img()).into(holder.imageView);

        holder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position captured at bind time. The notifyDataSetChanged call in
                // addData rebinds every card, which refreshes it when the list is replaced.
                callBack.onClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * The holder looks up its views once when it is created, so binding does not search the layout
     * again.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvSale;
        private LinearLayout llGoods;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            llGoods = (LinearLayout) view.findViewById(R.id.ll_good);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvSale = (TextView) view.findViewById(R.id.tv_sale);
        }
    }

    public interface CallBack{
        void onClick(int position);
    }

}
