/*
 * Binds albums to item_image_bucket rows, showing each album's name, its image count and its first
 * image as the cover, decoded through BitmapCache.
 */
package com.zalrara.lookforaccount.common.image;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrara.lookforaccount.R;

import java.util.List;

/**
 * One row an album, in list order: its first image as cover, its name and its count.
 */
public class ImageBucketAdapter extends ArrayAdapter<ImageBucket> {
    private final Activity act;

    public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
        // Resource 0 is never used, because getView inflates its own layout.
        super(act, 0, list);
        this.act = act;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every field is set again below, so no earlier
        // album's data shows through.
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.item_image_bucket, parent, false);
        }
        ImageBucket bucket = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(bucket.bucketName);
        ((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(bucket.count));
        // get(0) holds for albums built by AlbumHelper, each of which has at least one image.
        BitmapCache.getInstance().displayBmp((ImageView) convertView.findViewById(R.id.image),
                bucket.imageList.get(0).imagePath);
        return convertView;
    }
}
