package com.zalrara.lookforaccount.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Down-sampled images shown in the album screens, kept by path until cleared.
 */
public class BitmapCache {
    /**
     * The longest side a shown image is decoded down to, at most.
     */
    private static final int MAX_SIDE = 256;
    private static BitmapCache instance;
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public void displayBmp(ImageView imageView, String path) {
        Bitmap bitmap = bitmaps.get(path);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                bitmap = ImageBucketListActivity.bimap;
            }
            bitmaps.put(path, bitmap);
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Drops the kept images; screens still showing one keep it until they let go.
     */
    public void clearBitmaps() {
        bitmaps.clear();
    }
}
