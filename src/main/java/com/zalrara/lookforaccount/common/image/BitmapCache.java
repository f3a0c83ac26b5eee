/*
 * Caches down-sampled bitmaps by file path for album covers and grid cells. displayBmp decodes a
 * path on first request, to at most 256 pixels a side, and reuses that bitmap afterwards;
 * clearBitmaps empties the cache.
 */
package com.zalrara.lookforaccount.common.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalrara.lookforaccount.utils.FileUtils;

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
            bitmap = FileUtils.decodeSampled(path, MAX_SIDE);
            // When decoding fails, the shared ImageBucketListActivity.bimap is shown and cached
            // under the path, so the file is not tried again until the cache is cleared.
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
