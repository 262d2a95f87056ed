// Stand-in for com.tencent.rtmp (Tencent LiteAV): only the members this app calls.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/** Settings are kept in public fields for tests. */
public class TXLivePushConfig {
    public boolean autoAdjustBitrate;
    public Bitmap watermark;
    public int watermarkX, watermarkY, homeOrientation = 1;

    public void setAutoAdjustBitrate(boolean enable) {
        autoAdjustBitrate = enable;
    }

    public void setWatermark(Bitmap watermark, int x, int y) {
        this.watermark = watermark;
        watermarkX = x;
        watermarkY = y;
    }

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }
}
