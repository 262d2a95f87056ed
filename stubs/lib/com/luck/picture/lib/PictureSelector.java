// Stand-in for com.luck.picture.lib (PictureSelector 2.x): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands on to Android's own picker: forResult starts ACTION_GET_CONTENT for images, and
 * obtainMultipleResult turns what it returns into LocalMedia files (content:// copied into the cache dir,
 * plus a smaller JPEG copy as the compress path when the screen asked compress(true)).
 */
public class PictureSelector {
    /** What the last forResult asked for, read back when its result comes in. */
    static Context context;
    static boolean compress;
    static List<LocalMedia> selected;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        // The earlier selection is kept whole and new picks are appended, so an image cannot be
        // unselected and picking it again adds a second entry, unlike the library, which returns
        // its current selection.
        if (selected != null) list.addAll(selected);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            try {
                LocalMedia media = new LocalMedia();
                media.setPath(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : copy(uri));
                if (compress) media.setCompressPath(compressed(media.getPath()));
                list.add(media);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private static String copy(Uri uri) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File out = new File(context.getCacheDir(), "picked_" + System.nanoTime() + (ext == null ? "" : "." + ext));
        try (InputStream in = resolver.openInputStream(uri)) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return out.getPath();
    }

    private static String compressed(String path) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        // The library compresses with its own engine and options such as minimumCompressSize; here
        // the image is only subsampled by long side / 1280 (4000 px gives 3, about 1333 px) and
        // saved as JPEG at quality 60.
        o.inSampleSize = Math.max(1, Math.max(o.outWidth, o.outHeight) / 1280);
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) return path;
        File out = new File(context.getCacheDir(), "compressed_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        }
        bitmap.recycle();
        return out.getPath();
    }
}
