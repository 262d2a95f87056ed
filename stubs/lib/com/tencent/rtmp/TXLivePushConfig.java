// Stand-in for com.tencent.rtmp (Tencent LiteAV): only the members this app calls.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/** Keeps the home orientation, which a test reads. */
public class TXLivePushConfig {
    public int homeOrientation = 1;

    public void setAutoAdjustBitrate(boolean enable) {
    }

    public void setWatermark(Bitmap watermark, int x, int y) {
    }

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }
}
