// Stand-in for com.tencent.rtmp (Tencent LiteAV): only the members this app calls.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** A camera and pusher that only records what it is told, in public fields a test can read. */
public class TXLivePusher {
    public String url;
    public TXLivePushConfig config;
    public TXCloudVideoView previewView;
    public boolean frontCamera = true, flashLight;
    public int renderRotation;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public int startPusher(String url) {
        this.url = url;
        pushing = true;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewView = null;
        flashLight = false;
    }

    public void setPushListener(ITXLivePushListener listener) {
    }

    /** Only the back camera has a torch. */
    public boolean turnOnFlashLight(boolean enable) {
        if (enable && frontCamera) return false;
        flashLight = enable;
        return true;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        if (frontCamera) flashLight = false;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }
}
