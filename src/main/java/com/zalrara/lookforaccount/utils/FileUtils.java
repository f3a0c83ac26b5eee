/*
 * Prepares picked photos for use. reDirectBitmap writes an upright copy of a photo whose EXIF
 * marks it as rotated, and compressScaleFast writes a down-sampled JPEG. Both go through save,
 * which names the output file after the hash of the source path. decodeSampled is shared with
 * BitmapCache for the smaller album images.
 */
package com.zalrara.lookforaccount.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.zalrara.lookforaccount.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件处理: every output goes to the app's temp folder, one file per source image.
 */
public class FileUtils {

	/**
	 * The longest side a compressed image is decoded down to, at most.
	 */
	private static final int MAX_SIDE = 1280;

	/**
	 * Returns the path of an upright copy when the photo's EXIF orientation says it is rotated,
	 * else the path given.
	 */
	public String reDirectBitmap(String path) {
		int degree = 0;
		try {
			// An unreadable EXIF block leaves degree at 0, so the original path comes back
			// unchanged; other orientation values, such as the mirrored ones, do the same.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The image is decoded only when it needs turning; a failed decode also falls back to the
		// original path.
		Bitmap bitmap = degree == 0 ? null : BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return path;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Rotating by 90 turns a 40×20 image into a 20×40 one.
		Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		String out = save(upright, path, "rotate_", 100);
		return out == null ? path : out;
	}

	/**
	 * Writes the image, down-sampled to at most MAX_SIDE a side, as a JPEG and returns its path;
	 * null when it cannot be decoded or written.
	 */
	public String compressScaleFast(String path, Context context) {
		Bitmap bitmap = decodeSampled(path, MAX_SIDE);
		return bitmap == null ? null : save(bitmap, path, "compress_", 80);
	}

	/**
	 * Decodes the image halved as often as needed to be at most maxSide a side; null when it
	 * cannot be decoded.
	 */
	public static Bitmap decodeSampled(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// inSampleSize doubles until the longest side, divided by it, fits. E.g. 2600×30 with a
		// cap of 1280: 2600 becomes 1300 with 2, still too wide, then 650 with 4. When no size
		// could be read, the loop does not run and the decode below fails.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private String save(Bitmap bitmap, String source, String prefix, int quality) {
		File dir = new File(Environment.getExternalStorageDirectory() + Config.FISCAL_DATA_PATH + Config.FISCAL_DATA_TEMP_PATH);
		dir.mkdirs();
		// The same source path and prefix always give the same file name, so a repeat call
		// overwrites the earlier output.
		File out = new File(dir, prefix + Integer.toHexString(source.hashCode()) + ".jpg");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
			return out.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
