package cn.com.zalvara.APTP.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityTool {


    /**
     * 将dp转换为px
     */
    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // The +0.5 rounds before the int cast. For example, 10 dp at density 1.5 gives 15.
        return  (int) (dp * scale + 0.5f);
    }




    /**
     * 将dp转换为px
     */
    public static int dp2px(Context mContext, float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // The +0.5 rounds before the int cast. For example, 10 dp at density 1.33 gives 13.8,
        // which becomes 13.
        return (int)(dp * scale + 0.5f);
    }


    /**
     * 将px转换为dp
     */
    public static float px2dp(Resources resources, float px) {
        final float scale = resources.getDisplayMetrics().density;
        // The +0.5 rounds before the int cast. For example, 30 px at density 2.0 gives 15.
        return  (int) (px / scale + 0.5f);
    }


    /**
     * 获得当前手机密度
     */
    public static int getDpi(Context context) {
        // densityDpi is density times 160, so density 3.0 reports 480.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.densityDpi;
    }

}
