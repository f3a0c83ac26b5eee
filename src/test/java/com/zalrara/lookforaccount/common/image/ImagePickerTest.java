/*
 * Runs the image picker end to end under Robolectric. Four JPEGs are written in two albums and
 * listed by a content provider registered under the media authority, so AlbumHelper's MediaStore
 * query reads them. The tests open the album list with a limit of 2, open albums, tap grid cells
 * and confirm. They then check the labels, the limit toast, the progress dialog, the broadcast of
 * prepared copies and the result codes passed back.
 */
package com.zalrara.lookforaccount.common.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrara.lookforaccount.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {

    /** The device's MediaStore, standing in: one row an image file written by the test. */
    public static class Media extends ContentProvider {
        /**
         * Each row holds id, path, bucket id and display name, in that order; the rows are cleared
         * before every test.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] all = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // Built from the caller's projection, so columns come back in the order asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] picked = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Each column is looked up by name in all; a column outside those four gives
                    // index -1 and throws.
                    picked[i] = row[java.util.Arrays.asList(all).indexOf(projection[i])];
                }
                cursor.addRow(picked);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String rotated;
    private String plain;

    private static String image(String album, String name, int width, int height, int orientation) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + album + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // compress writes no orientation tag, so the tag is added afterwards, and only when it is
        // not normal.
        if (orientation != ExifInterface.ORIENTATION_NORMAL) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        // Ids count from 1 in insertion order; the bucket id is the hash of the album name, so
        // images of one album share a bucket.
        Media.rows.add(new Object[] {String.valueOf(Media.rows.size() + 1), file.getPath(), album.hashCode() + "", album});
        return file.getPath();
    }

    @Before
    public void albums() throws Exception {
        Media.rows.clear();
        // a.jpg is 40×20 and marked rotated by 90, so its prepared copy should be 20×40; c.jpg is
        // 2600 wide, so its copy must be down-sampled.
        rotated = image("Camera", "a.jpg", 40, 20, ExifInterface.ORIENTATION_ROTATE_90);
        image("Camera", "b.jpg", 30, 30, ExifInterface.ORIENTATION_NORMAL);
        plain = image("Screenshots", "c.jpg", 2600, 30, ExifInterface.ORIENTATION_NORMAL);
        image("Screenshots", "d.jpg", 30, 30, ExifInterface.ORIENTATION_NORMAL);
        // Registered after the rows are in place, under the authority that MediaStore's image URI
        // uses.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    private static ImageBucketListActivity albumList() {
        // maxCount 2 is the limit the labels and the toast check; photo_flag 7 should come back in
        // the broadcast.
        Intent intent = new Intent().putExtra("maxCount", 2).putExtra("photo_flag", 7);
        return Robolectric.buildActivity(ImageBucketListActivity.class, intent).setup().get();
    }

    /** Taps album {@code position} and returns the grid screen that opens, with the intent that opened it. */
    private static ImageMultiSelectActivity openAlbum(ImageBucketListActivity list, int position, Intent[] opened) {
        GridView grid = list.findViewById(R.id.gridview);
        // performItemClick drives the list's item listener directly; the row view passed in is
        // built fresh from the adapter.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // The grid screen is then started by hand from the intent the list asked for, because
        // Robolectric does not launch it.
        opened[0] = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ImageMultiSelectActivity.class.getName(), opened[0].getComponent().getClassName());
        return Robolectric.buildActivity(ImageMultiSelectActivity.class, opened[0]).setup().get();
    }

    private static void tap(ImageMultiSelectActivity grid, int position) {
        GridView view = grid.findViewById(R.id.gridview);
        // A fresh cell for the same ImageItem carries the adapter's click listener, so clicking
        // its image toggles that item; idling runs the handler message behind a limit toast.
        view.getAdapter().getView(position, null, view).findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String confirmLabel(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_head_right)).getText().toString();
    }

    private static void waitForClose(ImageMultiSelectActivity grid) throws InterruptedException {
        // Polls for up to about 5 seconds, running main-looper work each time, until the screen is
        // finishing.
        for (int i = 0; i < 500 && !grid.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(grid.isFinishing());
    }

    @Test
    public void picksAcrossAlbumsWithinTheLimitThenConfirmBroadcastsUprightCopies() throws Exception {
        ImageBucketListActivity list = albumList();
        GridView albums = list.findViewById(R.id.gridview);
        assertEquals(2, albums.getAdapter().getCount());
        View camera = albums.getAdapter().getView(0, null, albums);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) camera.findViewById(R.id.count)).getText().toString());
        assertNotNull(((ImageView) camera.findViewById(R.id.image)).getDrawable());

        Intent[] opened = new Intent[1];
        ImageMultiSelectActivity grid = openAlbum(list, 0, opened);
        assertEquals("Camera", ((TextView) grid.findViewById(R.id.tv_head_title)).getText().toString());
        // Camera row 1 is b.jpg: picking it shows a count of 1 of 2 on the confirm label,
        // unpicking clears the count, and then a.jpg is picked instead.
        tap(grid, 1);
        assertEquals("确定(1/2)", confirmLabel(grid));
        tap(grid, 1);
        assertEquals("确定", confirmLabel(grid));
        tap(grid, 0);
        assertEquals("确定(1/2)", confirmLabel(grid));
        grid.onBackPressed();
        // The grid's result is fed back to the list, so the next album opens counting the one pick
        // already made.
        shadowOf(list).receiveResult(opened[0], Activity.RESULT_OK, shadowOf(grid).getResultIntent());

        grid = openAlbum(list, 1, opened);
        assertEquals("Screenshots", ((TextView) grid.findViewById(R.id.tv_head_title)).getText().toString());
        tap(grid, 0);
        // One pick here plus one from Camera reaches the limit of 2, so tapping d.jpg only raises
        // the limit toast and the label stays the same.
        assertEquals("确定(2/2)", confirmLabel(grid));
        tap(grid, 1);
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("确定(2/2)", confirmLabel(grid));

        // Confirm shows a progress dialog, prepares the copies and closes the screen once it is
        // done.
        grid.findViewById(R.id.rl_head_right).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitForClose(grid);
        assertFalse(progress.isShowing());

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("lNc_imageSelectedAction", sent.get(0).getAction());
        assertEquals(7, sent.get(0).getIntExtra("photo_flag", 0));
        ArrayList<String> paths = sent.get(0).getStringArrayListExtra("list");
        assertEquals(2, paths.size());
        // Prepared copies must lie in the temp folder and must never be the originals.
        String temp = Environment.getExternalStorageDirectory() + "/easyfiscal/temp/";
        for (String path : paths) {
            assertTrue(path, path.startsWith(temp) && new File(path).exists());
        }
        assertFalse(paths.contains(rotated) || paths.contains(plain));
        BitmapFactory.Options first = new BitmapFactory.Options();
        first.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths.get(0), first);
        // The copy of a.jpg comes out upright, 20 wide and 40 tall; the 2600-pixel width of c.jpg
        // halves twice to 650 under the 1280 cap.
        assertEquals(20, first.outWidth);
        assertEquals(40, first.outHeight);
        BitmapFactory.decodeFile(paths.get(1), first);
        assertEquals(650, first.outWidth);

        // The list handles result 66 by finishing as well.
        assertEquals(66, shadowOf(grid).getResultCode());
        shadowOf(list).receiveResult(opened[0], 66, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void confirmWithNothingPickedClosesWithoutBroadcast() throws Exception {
        ImageMultiSelectActivity grid = openAlbum(albumList(), 0, new Intent[1]);
        // Even with no picks, confirm closes the screen with result 66 and sends nothing.
        grid.findViewById(R.id.rl_head_right).performClick();
        waitForClose(grid);
        assertEquals(66, shadowOf(grid).getResultCode());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
