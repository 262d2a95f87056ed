// Stand-in for com.luck.picture.lib (PictureSelector 2.x): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** The picker options; the system picker honours how many may be picked, the selection given and compress. */
public class PictureSelectionModel {
    private final Activity activity;
    private int maxSelectNum = 9, selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;
    private List<LocalMedia> selectionMedia;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each setter from here down keeps no value except maxSelectNum, selectionMode, compress and
     * selectionMedia, so theme, crop, camera, preview, gif and grid options have no effect, unlike
     * PictureSelector, which applies them in its own picker screen.
     */
    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel previewVideo(boolean b) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel enableCrop(boolean b) { return this; }
    public PictureSelectionModel compress(boolean b) { compress = b; return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel isGif(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel openClickSound(boolean b) { return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) { this.selectionMedia = selectionMedia; return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel cropCompressQuality(int quality) { return this; }

    /**
     * Starts the system ACTION_GET_CONTENT chooser for images, not the library's picker activity;
     * maxSelectNum only chooses single or multiple, so a limit such as 3 does not cap the count
     * picked.
     */
    public void forResult(int requestCode) {
        boolean multiple = selectionMode != PictureConfig.SINGLE && maxSelectNum > 1;
        PictureSelector.context = activity.getApplicationContext();
        PictureSelector.compress = compress;
        PictureSelector.selected = multiple ? selectionMedia : null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(intent, requestCode);
    }
}
