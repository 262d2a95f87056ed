// Stand-in for com.shuyu.gsyvideoplayer (GSYVideoPlayer): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
    public void backToProtVideo() {
    }

    public void releaseListener() {
    }
}
