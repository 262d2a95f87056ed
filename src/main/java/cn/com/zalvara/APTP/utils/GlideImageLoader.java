/*
 * Lets the banner library's ImageLoader show each image through Glide.
 */
package cn.com.zalvara.APTP.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 自定义的Glide图片加载工具
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The application context ties the load to the app's lifetime, not to a screen that may
        // close.
        Glide.with(context.getApplicationContext())
                .load(path)
                .into(imageView);
    }
}
