package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu's mobile statistics SDK, which no package registry serves. It keeps the two
 * calls the app makes and sends nothing anywhere.
 */
public class StatService {

	/**
	 * Both calls ignore the context and do nothing, whereas the real SDK records page statistics.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
