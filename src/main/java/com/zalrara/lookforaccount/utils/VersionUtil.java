/*
 * Reads the app's own versionName from the package manager; a failed lookup is thrown to the
 * caller.
 */
package com.zalrara.lookforaccount.utils;

import android.content.Context;

/**
 * 版本工具类
 */
public class VersionUtil {

	/**
	 * 当前应用的版本名称(清单中的 versionName)
	 */
	public static String getLocalVersionName(Context context) throws Exception {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
