/*
 * StandardGSYVideoPlayer subclass that only forwards its code and XML constructors to the player
 * and adds no behaviour of its own.
 */
package cn.com.zalvara.APTP.views;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
