// Stand-in for com.luck.picture.lib (PictureSelector 2.x): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    /** Intent extra holding the picked ArrayList<LocalMedia>. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
