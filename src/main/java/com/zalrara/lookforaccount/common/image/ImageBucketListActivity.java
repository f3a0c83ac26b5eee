/*
 * Shows the albums returned by AlbumHelper in a grid and hands a tapped album's images to the
 * multi-select screen. initView loads the album list once. Each tap bundles that album's images,
 * the selection limit, the paths picked so far, its name and the photo flag, then starts
 * ImageMultiSelectActivity for a result. In onActivityResult, an OK result replaces the remembered
 * selection so the next album opens with it. Result code 66 means the picks are final, so this
 * screen closes too.
 */
package com.zalrara.lookforaccount.common.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrara.lookforaccount.R;
import com.zalrara.lookforaccount.base.BaseActivity;
import com.zalrara.lookforaccount.utils.Utils;
import com.zalrara.lookforaccount.widet.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageBucketListActivity extends BaseActivity {
    /**
     * Decoded from the add-picture drawable in initView and kept in a static field shared across
     * instances.
     */
    public static Bitmap bimap;
    ImageBucketAdapter adapter;// 自定义的适配器
    AlbumHelper helper;
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    private static final int REQ_SELECT_PIC = 5;
    List<ImageBucket> dataList;
    MyGridView gridView;
    /**
     * Selection limit read from the launching intent, 0 when the extra is absent, and forwarded
     * unchanged to every album opened.
     */
    public int maxCount = 0;
    private TextView titletext;
    private RelativeLayout back;

    /**
     * Paths picked so far across albums; passed in on each album tap and replaced by whatever that
     * screen returns.
     */
    ArrayList<String> selectPaths = new ArrayList<>();

    private int photoFlag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_SELECT_PIC) {
                if (data != null) {
                    // The returned list already holds picks from earlier albums, because this list
                    // was sent in and edited there, so it replaces rather than merges.
                    selectPaths = data.getStringArrayListExtra("selectPaths");
                }
            }
        } else if (resultCode == 66) {
            // 图片已选定，关闭相册列表
            finish();
        }

    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_image_bucket;
    }

    @Override
    public void initView() {
        back = initRelative(R.id.rl_head_back);
        titletext = initTv(R.id.tv_head_title);
        titletext.setText("选择相册");
        helper = AlbumHelper.getHelper();
        // Initialised here, before the bucket list is requested below.
        helper.init(getApplicationContext());
        maxCount = getIntent().getIntExtra("maxCount", 0);

        photoFlag = getIntent().getIntExtra("photo_flag", 0);

        // Loaded once; the grid is not rebuilt while this screen stays open.
        dataList = helper.getImagesBucketList(true);
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.icon_addpic_unfocused);
        gridView = (MyGridView) findViewById(R.id.gridview);
        adapter = new ImageBucketAdapter(this, dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ImageBucket bucket = dataList.get(position);
                Bundle b = new Bundle();
                // ImageItem is Serializable, so the album's items can travel inside the Bundle.
                b.putSerializable(EXTRA_IMAGE_LIST, (Serializable)bucket.imageList);
                b.putInt("maxCount", maxCount);
                b.putStringArrayList("selectPaths", selectPaths);
                b.putString("bucketName", bucket.bucketName);

                b.putInt("photo_flag", photoFlag);

                // REQ_SELECT_PIC routes the returned selection into the matching branch of
                // onActivityResult.
                Utils.startActivityForResult(ImageBucketListActivity.this,
                        ImageMultiSelectActivity.class, b, REQ_SELECT_PIC);
            }
        });
    }

    @Override
    public void initViewAfter() {

    }

    @Override
    public void setViewAction() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBeforeTask(int taskId, int num, boolean isShowDlg) {

    }

    @Override
    public Object onTask(int taskId, int num, boolean isShowDlg, Object... values)
            throws Exception {
        return null;
    }

    @Override
    public void onAfterTask(int taskId, int num, boolean isShowDlg, Object result) {

    }

    @Override
    public void onTaskError(int taskId, int num, boolean isShowDlg, Exception exception) {

    }
}
