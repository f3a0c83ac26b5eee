/*
 * Builds a list of albums from the device's images. It queries MediaStore for each image's id,
 * path and album, groups the rows by album id into ImageBucket objects, and keeps the list until
 * asked to refresh. One shared instance is used, and init must be called with a Context before the
 * first getImagesBucketList.
 */
package com.zalrara.lookforaccount.common.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore and groups them by album.
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    /**
     * Null until init runs; building the list without it throws NullPointerException.
     */
    private ContentResolver cr;
    private List<ImageBucket> bucketList = new ArrayList<>();
    private boolean hasBuilt = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        cr = context.getContentResolver();
    }

    /**
     * The albums in the order their first image comes from MediaStore. Built once, and again when
     * refresh is true.
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuilt) {
            buildImagesBucketList();
        }
        return bucketList;
    }

    private void buildImagesBucketList() {
        // LinkedHashMap keeps albums in first-seen order; e.g. rows a, b in Camera and then c, d
        // in Screenshots give [Camera with 2, Screenshots with 2].
        Map<String, ImageBucket> buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        // A null cursor leaves the map empty, so the result is an empty list, still marked as
        // built.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                ImageBucket bucket = buckets.get(bucketId);
                // A bucket is created only when a row for it arrives, so every bucket holds at
                // least one image; the album cover relies on this.
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    bucket.imageList = new ArrayList<>();
                    buckets.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                item.imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                bucket.imageList.add(item);
                bucket.count++;
            }
            cursor.close();
        }
        // A new list replaces the old one, so a list handed out before a refresh keeps its old
        // contents.
        bucketList = new ArrayList<>(buckets.values());
        hasBuilt = true;
    }
}
