/*
 * Static helpers shared by the screens: starting activities with optional extras, null-safe list
 * and file checks, one app-wide progress dialog, a dial prompt, and a reflective setting for older
 * WebViews.
 */
package com.zalrara.lookforaccount.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.zalrara.lookforaccount.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 通用工具类
 */
public class Utils {

	/**
	 * The one progress dialog on screen, closed by dismissDialog().
	 */
	private static ProgressDialog progressDialog;

	public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		// A null bundle just means the intent carries no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public static boolean isListNotEmpty(List<?> list) {
		return list != null && !list.isEmpty();
	}

	public static boolean isFileExsit(String path) {
		// Null or empty paths return false without touching the file system.
		return !StringUtils.isEmpty(path) && new File(path).exists();
	}

	public static void showProgressDialog(Context context, int titleId, int messageId) {
		// Closing any earlier dialog first keeps at most one on screen, because only the latest
		// one is stored.
		dismissDialog();
		progressDialog = ProgressDialog.show(context, context.getString(titleId), context.getString(messageId));
	}

	public static void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when the dialog was already gone, so the static field keeps no dismissed
		// dialog or its Context.
		progressDialog = null;
	}

	/**
	 * 拨打电话对话框: the dial button opens the phone's dialer with the number filled in.
	 */
	public static void showPhoneDialog(final Context context, final String number, String title) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(number)
				.setPositiveButton(R.string.btn_dial, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still places the call.
						context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
					}
				})
				.setNegativeButton(R.string.btn_cancel, null)
				.show();
	}

	/**
	 * Old WebViews keep a window manager in BrowserFrame.sConfigCallback, which holds the activity
	 * after it is gone. This sets it, or clears it with null; where the field does not exist
	 * nothing is done.
	 */
	public static void setConfigCallback(WindowManager windowManager) {
		try {
			Field field = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
			field.setAccessible(true);
			// The field is static, so null is passed as the target; when nothing is stored there
			// yet, there is nothing to set.
			Object configCallback = field.get(null);
			if (configCallback == null) {
				return;
			}
			field = configCallback.getClass().getDeclaredField("mWindowManager");
			field.setAccessible(true);
			field.set(configCallback, windowManager);
		} catch (Exception e) {
			// 新版本系统没有该字段
		}
	}
}
