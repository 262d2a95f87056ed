// Stand-in for com.shuyu.gsyvideoplayer (GSYVideoPlayer): only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    /** There is no window full-screen mode here, so nothing to go back from. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
