/*
 * Fills comment rows in a BaseQuickAdapter list from GoodsInfoBean comment entries, showing name,
 * text, spec, star rank, formatted time, avatar and pictures. Empty text or spec strings hide
 * their views. Picture paths are turned into URIs under Config.DOMAN and given to
 * MessagePicturesLayout together with the callback passed to the constructor. convert does all the
 * work per row and keeps no state other than those two fields.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.GoodsInfoBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;
import cn.com.zalvara.APTP.views.MessagePicturesLayout;
import cn.com.zalvara.APTP.views.StarIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoodsEvaluateAdapter extends BaseQuickAdapter<GoodsInfoBean.DataBean.CommentBean, BaseViewHolder> {

    private Context context;
    private MessagePicturesLayout.Callback callback;

    public GoodsEvaluateAdapter(int layoutResId, @Nullable List<GoodsInfoBean.DataBean.CommentBean> data, Context context, MessagePicturesLayout.Callback callback) {
        super(layoutResId, data);
        this.context = context;
        this.callback =callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoBean.DataBean.CommentBean b) {
        helper.setText(R.id.tv_username, b.getUsername());
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        tvContent.setVisibility(b.getContent().equals("") ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_content, b.getContent());
        TextView tvSpec = (TextView) helper.getView(R.id.tv_spec);
        tvSpec.setVisibility(b.getSpec_key_name().equals("") ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_spec, b.getSpec_key_name());
        StarIndicator star = (StarIndicator) helper.getView(R.id.star);
        // Integer.parseInt throws NumberFormatException if goods_rank is not a plain integer
        // string.
        star.setChoseNumber(Integer.parseInt(b.getGoods_rank()));
        // String concatenation multiplies the seconds value by 1000: "60" becomes "60000"
        // milliseconds, which Date expects.
        String millis =b.getAdd_time()+"000";
        // Times are rendered in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_time,sdf.format(new Date(Long.parseLong(millis))));
        MessagePicturesLayout messagePicturesLayout= (MessagePicturesLayout) helper.getView(R.id.l_pictures);
        messagePicturesLayout.setCallback(callback);
        List<Uri> imageRes=new ArrayList<>();
        // With images present, one URI list serves as both arguments to set(); a null or empty
        // list hides the picture layout instead.
        if (b.getImg()!=null&&b.getImg().size()>0){
            for (int i = 0; i < b.getImg().size(); i++) {
                imageRes.add(Uri.parse(Config.DOMAN+ b.getImg().get(i)));
            }
            messagePicturesLayout.set(imageRes, imageRes);
        }else {
            helper.getView(R.id.l_pictures).setVisibility(View.GONE);
        }
        MyGlide.loadImg(context, Config.DOMAN + b.getHead_pic(), (ImageView) helper.getView(R.id.iv_head));
    }
}
