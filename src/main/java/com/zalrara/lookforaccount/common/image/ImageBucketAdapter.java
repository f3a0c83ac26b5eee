package com.zalrara.lookforaccount.common.image;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrara.lookforaccount.R;

import java.util.List;

/**
 * One row an album, in list order: its first image as cover, its name and its count.
 */
public class ImageBucketAdapter extends BaseAdapter {
    private final Activity act;
    private final List<ImageBucket> dataList;

    public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
        this.act = act;
        dataList = list;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.item_image_bucket, parent, false);
        }
        ImageBucket bucket = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(bucket.bucketName);
        ((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(bucket.count));
        ImageView cover = (ImageView) convertView.findViewById(R.id.image);
        if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
            BitmapCache.getInstance().displayBmp(cover, bucket.imageList.get(0).imagePath);
        } else {
            cover.setImageBitmap(ImageBucketListActivity.bimap);
        }
        return convertView;
    }
}
