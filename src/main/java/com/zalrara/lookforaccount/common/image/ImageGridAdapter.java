/*
 * Shows one album's images and lets the user toggle them, keeping a running count that starts from
 * the picks made in other albums. A tap that would pick past maxCount sends empty message 0 to the
 * handler and changes nothing. Every accepted toggle, on or off, reports the image's path to the
 * TextCallback.
 */
package com.zalrara.lookforaccount.common.image;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.zalrara.lookforaccount.R;

import java.util.List;

/**
 * One album's images. A tap toggles an image; a pick past maxCount sends message 0 instead.
 */
public class ImageGridAdapter extends ArrayAdapter<ImageItem> {

    public interface TextCallback {
        void onListen(String path);
    }

    private final Activity act;
    private final Handler mHandler;
    private final int maxCount;
    /**
     * Images picked so far, in this album and the ones before it.
     */
    private int selectTotal;
    private TextCallback textcallback;

    public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler, int maxCount, int selected) {
        super(act, 0, list);
        this.act = act;
        this.mHandler = mHandler;
        this.maxCount = maxCount;
        // selected carries in the picks made elsewhere, so the limit covers the whole selection
        // and not just this album.
        selectTotal = selected;
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
        }
        final ImageItem item = getItem(position);
        final ImageView selected = (ImageView) convertView.findViewById(R.id.isselected);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        BitmapCache.getInstance().displayBmp(image, item.imagePath);
        // Selection lives on the ImageItem, so a recycled cell is reset here from its new item.
        selected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a new pick is limited; unpicking is always allowed. E.g. with maxCount 2
                // and selectTotal 2, a third pick sends message 0, while tapping an image already
                // picked brings the total down to 1.
                if (!item.isSelected && selectTotal >= maxCount) {
                    mHandler.sendEmptyMessage(0);
                    return;
                }
                item.isSelected = !item.isSelected;
                selectTotal += item.isSelected ? 1 : -1;
                selected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
                if (textcallback != null) {
                    textcallback.onListen(item.imagePath);
                }
            }
        });
        return convertView;
    }
}
