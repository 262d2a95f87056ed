// Stand-in for com.luck.picture.lib (PictureSelector 2.x): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
