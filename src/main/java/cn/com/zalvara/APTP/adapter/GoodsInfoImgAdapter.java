/*
 * Lays out a product's detail images as full-width rows in a BaseQuickAdapter list, each shown in
 * a SubsamplingScaleImageView. The constructor reads the display width once. convert sizes each
 * view's height from the image's declared width and height so the row keeps the image's aspect
 * ratio. It then has Glide download the file and hands its local URI to the view.
 */
package cn.com.zalvara.APTP.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.GoodsInfoBean;
import cn.com.zalvara.APTP.config.Config;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

public class GoodsInfoImgAdapter extends BaseQuickAdapter<GoodsInfoBean.DataBean.ContentImagesBean, BaseViewHolder> {

    private Context context;
    private int width;

    public GoodsInfoImgAdapter(int layoutResId, @Nullable List<GoodsInfoBean.DataBean.ContentImagesBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Cached once here, so every row uses this pixel width.
        width = dm.widthPixels;
    }
    @SuppressLint("CheckResult")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsInfoBean.DataBean.ContentImagesBean b) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_img).getLayoutParams();
        layoutParams.width = width;
        // Width and height arrive as strings; holding them as floats keeps the ratio from being
        // truncated by integer division.
        float imageWidth = Integer.parseInt(b.getWidth()) ;
        float imageHeight = Integer.parseInt(b.getHeight());
        // Height scales with the screen: a 750x1500 image on a 1080-pixel-wide screen gives
        // 1080*(1500/750) = 2160 pixels.
        layoutParams.height= (int) (width*(imageHeight/imageWidth));
        SubsamplingScaleImageView imageView= (SubsamplingScaleImageView) helper.getView(R.id.iv_img);
        imageView.setLayoutParams(layoutParams);
        // downloadOnly yields the cached file rather than a bitmap, so the scale view decodes the
        // image itself from the file URI.
        Glide.with(context).load(Config.DOMAN+b.getImage_url()).downloadOnly(new ViewTarget<SubsamplingScaleImageView, File>(imageView) {

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });
    }
}
