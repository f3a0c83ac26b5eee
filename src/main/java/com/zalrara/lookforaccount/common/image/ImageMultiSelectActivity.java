/*
 * Lets the user tick images from one album, then compresses the chosen files and broadcasts their
 * new paths. initView reads the album's images, limit, earlier picks, name and photo flag from the
 * extras, and marks items already in selectPaths. The adapter reports each toggle through
 * TextCallback, which edits selectPaths and posts message 1 to refresh the confirm label; message
 * 0 shows the limit toast. Confirming starts a worker thread that compresses each path and posts
 * message 2 when all are done, which drops missing outputs, broadcasts the rest, sets result 66
 * and finishes. Going back instead returns selectPaths with RESULT_OK.
 */
package com.zalrara.lookforaccount.common.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrara.lookforaccount.R;
import com.zalrara.lookforaccount.base.BaseActivity;
import com.zalrara.lookforaccount.config.Config;
import com.zalrara.lookforaccount.utils.FileUtils;
import com.zalrara.lookforaccount.utils.ToastUtil;
import com.zalrara.lookforaccount.utils.Utils;
import com.zalrara.lookforaccount.widet.MyGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ImageMultiSelectActivity extends BaseActivity {
    private RelativeLayout back;
    private TextView titletext;
    AlbumHelper helper;
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    List<ImageItem> dataList;
    MyGridView gridView;
    ImageGridAdapter adapter;// 自定义的适配器
    private TextView mbtn_tv_right = null;
    private RelativeLayout button_right;
    /**
     * Defaults to Config.BIMP_MAX_COUNT but is overwritten from the extras in initView.
     */
    private int maxCount = Config.BIMP_MAX_COUNT;
    /**
     * Original paths the user has ticked, in tick order, including picks carried over from other
     * albums.
     */
    ArrayList<String> selectPaths = new ArrayList<>();
    public String bucketName = "";
    /**
     * Compressed output paths, one per compressPic call; its size is compared with selectPaths to
     * detect that all files are done.
     */
    private ArrayList<String> selectPicPaths = new ArrayList<>();
    protected FileUtils fileUtils = new FileUtils();
    private int photoFlag = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public int setLayoutId() {
        return R.layout.activity_image_grid;
    }

    @Override
    public void initView() {
        back = initRelative(R.id.rl_head_back);
        titletext = initTv(R.id.tv_head_title);
        button_right = initRelative(R.id.rl_head_right);
        button_right.setVisibility(View.VISIBLE);
        initIv(R.id.iv_head_right).setVisibility(View.GONE);
        mbtn_tv_right = initTv(R.id.tv_head_right);
        mbtn_tv_right.setText("确定");
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        if(getIntent() != null){
            Bundle bundle = getIntent().getExtras();
            // Bundle.getInt returns 0 for a missing key, so maxCount and photoFlag fall back to 0
            // rather than to the field defaults.
            dataList = (List<ImageItem>) bundle.getSerializable(EXTRA_IMAGE_LIST);
            maxCount = bundle.getInt("maxCount");
            photoFlag = bundle.getInt("photo_flag");
            selectPaths = bundle.getStringArrayList("selectPaths");
            bucketName = bundle.getString("bucketName");
        }
        titletext.setText(bucketName);

        // Matching is by imagePath, so a picture ticked on an earlier visit appears selected
        // again.
        for (ImageItem imageItem : dataList) {
            if (selectPaths.contains(imageItem.imagePath)) {
                imageItem.isSelected = true;
            }
        }

        gridView = (MyGridView) findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter receives the limit and the number already picked, which includes picks from
        // other albums.
        adapter = new ImageGridAdapter(this, dataList,mHandler,maxCount,selectPaths.size());
        gridView.setAdapter(adapter);

        adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
            public void onListen(String selPath) {
                // A path already present is removed and any other path is appended, so no toggle
                // adds a duplicate.
                if(selectPaths.contains(selPath)){
                    selectPaths.remove(selPath);
                }else{
                    selectPaths.add(selPath);
                }
                // With 2 picks and maxCount 9, message 1 sets the label to 确定(2/9).
                mHandler.sendEmptyMessage(1);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Item taps only redraw the grid; selection changes arrive through the adapter's
                // callback.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fixes the file's orientation via reDirectBitmap, compresses the result and records the
     * output path. With three picks, the third call finds both lists at size 3 and posts message
     * 2, unless the screen has been destroyed.
     */
    public void compressPic(String path) {
        String reDirectPath = fileUtils.reDirectBitmap(path);
        String scaleFastPath = fileUtils.compressScaleFast(reDirectPath, this);
        selectPicPaths.add(scaleFastPath);
        // 全部压缩完成后通知处理结果
        if(selectPicPaths.size() == selectPaths.size() && !isStop) {
            mHandler.sendEmptyMessageDelayed(2, 0);
        }

    }

    @Override
    public void initViewAfter() {

    }

    @Override
    public void setViewAction() {
        back.setOnClickListener(this);
        button_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head_right:
                // With picks, compression runs off the UI thread behind a progress dialog. With
                // none, message 2 fires at once, sends no broadcast because selectPicPaths is
                // empty, and still sets 66.
                if(Utils.isListNotEmpty(selectPaths)){
                    Utils.showProgressDialog(mContext, R.string.please_wait, R.string.request_compress_image);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Calls run in order on this single thread, so the last call is the
                            // one that detects completion.
                            for (int i = 0; i < selectPaths.size(); i++) {
                                compressPic(selectPaths.get(i));
                            }
                        }
                    }).start();
                }else{
                    mHandler.sendEmptyMessageDelayed(2, 0);
                }

                break;
            case R.id.rl_head_back:
                // The result is set before finish so the album list receives the current picks.
                setActionResult();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setActionResult();
        super.onBackPressed();
    }

    /**
     * Returns the original, uncompressed paths, which the album list stores as its selection.
     */
    public void setActionResult() {
        Intent intent = new Intent();
        intent.putExtra("selectPaths", selectPaths);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Set in onDestroy so that a compression run ending after the screen is gone does not post
     * message 2.
     */
    boolean isStop = false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStop = true;
        BitmapCache.getInstance().clearBitmaps();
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

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (selectPaths.size() > 0) {
                        mbtn_tv_right.setText("确定(" + selectPaths.size() + "/" + maxCount + ")");
                    } else {
                        mbtn_tv_right.setText("确定");
                    }
                    break;
                case 0:
                    ToastUtil.showShortToast(mContext, "最多选择" + maxCount + "张图片");
                    break;
                case 2:
                    // Code 66 tells ImageBucketListActivity to close as well, instead of storing a
                    // selection.
                    setResult(66);
                    Utils.dismissDialog();

                    ArrayList<String> delpaths = new ArrayList<>();
                    // Compressed outputs whose files do not exist are dropped; if one of three is
                    // absent, two are broadcast.
                    for (String path : selectPicPaths) {
                        if (!Utils.isFileExsit(path)) {
                            delpaths.add(path);
                        }
                    }

                    if (Utils.isListNotEmpty(delpaths)) {
                        selectPicPaths.removeAll(delpaths);
                    }

                    // Receivers of this action get the compressed paths under "list" along with
                    // the photo flag passed in by the caller.
                    if (Utils.isListNotEmpty(selectPicPaths)) {
                        Intent i = new Intent();
                        i.setAction(Config.IMAGE_SELECTED_ACTION_FROM_MEDIA_CHOOSER);
                        i.putStringArrayListExtra("list", selectPicPaths);
                        i.putExtra("photo_flag", photoFlag);
                        sendBroadcast(i);
                    }

                    finish();
                    break;

            }
        }
    };
}
