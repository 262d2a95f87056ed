/*
 * Loads an image from a URL into an ImageView with Glide, tied to the lifecycle of the given
 * context.
 */
package cn.com.zalvara.APTP.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

//加载GlideImg的工具类
public class MyGlide {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).
                load(url).
                into(imageView);
    }
}
