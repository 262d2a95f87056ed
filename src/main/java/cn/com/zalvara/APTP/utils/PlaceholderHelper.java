/*
 * Builds a Broccoli placeholder that covers a view with a light grey #DDDDDD rectangle drawable
 * from DrawableUtils until the real content is shown.
 */
package cn.com.zalvara.APTP.utils;

import android.graphics.Color;
import android.view.View;

import me.samlss.broccoli.PlaceholderParameter;

/**
 * 加载前的灰色占位
 */
public class PlaceholderHelper {

    public static PlaceholderParameter getParameter(View view) {
        return new PlaceholderParameter.Builder()
                .setView(view)
                .setDrawable(DrawableUtils.createRectangleDrawable(Color.parseColor("#DDDDDD"), 5))
                .build();
    }
}
