/*
 * Base for the app's screens. onCreate adds the screen to a shared static list, sets the layout
 * from setLayoutId, then runs initView, initViewAfter and setViewAction in that fixed order.
 * onDestroy takes the screen out of the list again. The init helpers are typed findViewById
 * lookups for subclasses, and setWebViewConfig prepares a WebView.
 */
package com.zalrara.lookforaccount.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrara.lookforaccount.interfaces.AsyncTaskListener;
import com.zalrara.lookforaccount.interfaces.OnCreateInit;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类: 按 OnCreateInit 的顺序初始化,并登记在 activityHolder 中直到销毁。
 */
public abstract class BaseActivity extends Activity implements OnCreateInit, AsyncTaskListener, View.OnClickListener {

	/**
	 * Every open screen, added on create and removed on destroy, so the app can finish them all.
	 */
	public static List<Activity> activityHolder = new ArrayList<>();

	/**
	 * Set to this on create, so subclasses and anonymous listeners can use it as the Context.
	 */
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		activityHolder.add(this);
		// The layout must be set before initView, or every findViewById made there returns null.
		setContentView(setLayoutId());
		initView();
		initViewAfter();
		setViewAction();
	}

	@Override
	protected void onDestroy() {
		activityHolder.remove(this);
		super.onDestroy();
	}

	/**
	 * Each init helper casts what findViewById returns: it gives null when the id is not in the
	 * layout, and throws ClassCastException when the id names another view type.
	 */
	protected Button initBtn(int id) {
		return (Button) findViewById(id);
	}

	protected TextView initTv(int id) {
		return (TextView) findViewById(id);
	}

	protected ImageView initIv(int id) {
		return (ImageView) findViewById(id);
	}

	protected RelativeLayout initRelative(int id) {
		return (RelativeLayout) findViewById(id);
	}

	protected FrameLayout initFrame(int id) {
		return (FrameLayout) findViewById(id);
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void setWebViewConfig(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}
}
