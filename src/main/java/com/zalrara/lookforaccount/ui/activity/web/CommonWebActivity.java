/*
 * Hosts a web page passed in by intent, in a progress-showing WebView built in code and added to
 * the layout. Link clicks are routed by scheme: tel links open a call dialog, sms links open the
 * messaging app, and anything else loads in the same view. Alongside the load, a background thread
 * sends a HEAD request to the starting URL. On a 404 or 5xx status it posts to a main-thread
 * handler that shows a toast and hides the view. The back key and the top back button both walk
 * the WebView history before closing the screen, and onDestroy tears the view down and nulls it.
 */
package com.zalrara.lookforaccount.ui.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zalrara.lookforaccount.R;
import com.zalrara.lookforaccount.base.BaseActivity;
import com.zalrara.lookforaccount.config.Config;
import com.zalrara.lookforaccount.utils.ToastUtil;
import com.zalrara.lookforaccount.utils.Utils;
import com.zalrara.lookforaccount.widet.ProgressWebView;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressLint("SetJavaScriptEnabled")
public class CommonWebActivity extends BaseActivity {

	private FrameLayout fl_top_back;
	private ProgressWebView webView;
	private RelativeLayout rl_webview;
	private RelativeLayout rl_activity;
	/**
	 * Default start URL, replaced by the webUrl intent extra whenever an intent is present.
	 */
	private String currentUrl = "http://shop.example/";

	@Override
	public int setLayoutId() {
		return R.layout.activity_common_web;
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		if (getIntent() != null) {
			currentUrl = getIntent().getStringExtra("webUrl");
		}
		rl_webview = initRelative(R.id.rl_webview);
		rl_activity = initRelative(R.id.rl_activity);
		fl_top_back = initFrame(R.id.fl_top_back);

		// Paired with the null call in onDestroy, which undoes this registration when the screen
		// goes away.
		Utils.setConfigCallback((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		webView = new ProgressWebView(mContext);
		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		webView.setVerticalScrollBarEnabled(false);
		// The view is created with mContext and added with match-parent params, so it fills
		// rl_webview.
		rl_webview.addView(webView, rlp);

		setWebViewConfig(webView);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				 
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String phoneNumber ="";
				// The scheme is judged by the first three characters, and substring(4) drops the
				// scheme and its colon, so tel:123 gives 123 for the call dialog.
				if (url != null && "tel".equals(url.substring(0, 3))) {
					phoneNumber = url.substring(4);
					Utils.showPhoneDialog(mContext, phoneNumber, "拨打电话");
				} else if(url != null && "sms".equals(url.substring(0, 3))){
					phoneNumber = url.substring(4);
					 Uri smsToUri = Uri.parse("smsto:"+phoneNumber);
					    Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri );
					    startActivity(mIntent);
				}else{
					webView.loadUrl(url);
				}
				// Returning true tells the WebView the URL was handled here, so ordinary links are
				// loaded through the loadUrl call above.
				return true;
			}
		});
		// The status check starts before loading, but only for the starting URL; later navigation
		// inside the view is not checked.
		handlerError();
		
		webView.loadUrl(currentUrl);

	}
	
	/**
	 * Created while the activity is constructed, so it delivers messages on the main thread, where
	 * the toast and the visibility change run.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			 // onDestroy nulls webView: a status that comes back after the screen is gone is ignored.
			 if(msg.what == Config.HANDLER_WHAT_WEB_404 && webView != null){
				 ToastUtil.showShortToast(mContext, "不好意思,您访问的网页不存在!");
				 webView.setVisibility(View.GONE);
			 }
		}
	};

	/**
	 * 验证网页状态
	 */
	public void handlerError() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The status is turned into text so prefix tests cover ranges: 404 matches
				// exactly, any 5xx matches on its leading 5, and the -1 from a failed request
				// matches neither.
				String status = getRespStatus(currentUrl) + "";
				if (status.startsWith("404") || status.startsWith("5")) {
					handler.sendEmptyMessage(Config.HANDLER_WHAT_WEB_404);
				}
			}
		}).start();
	}

	/**
	 * Sends a HEAD request, so only the status line is fetched. An IOException leaves the result
	 * at -1, and the connection manager is shut down in every case.
	 */
	private int getRespStatus(String url) {
		int status = -1;
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpHead httpHead = new HttpHead(url);
			HttpResponse response = httpClient.execute(httpHead);
			status = response.getStatusLine().getStatusCode();
		} catch (IOException e) {
			 
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return status;
	}

 	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes one step back in the page history while any history exists; with none it
		// finishes the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the view from its parent before destroying it. The field is then nulled, and the
		// handler checks for that before touching the view.
		rl_webview.removeView(webView);
		webView.removeAllViews();
		webView.destroy();
		webView = null;
		Utils.setConfigCallback(null);
	}

	@Override
	public void initViewAfter() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void setViewAction() {
		fl_top_back.setOnClickListener(this);
	}

	@Override
	public void onBeforeTask(int taskId, int num, boolean isShowDlg) {
	}

	@Override
	public Object onTask(int taskId, int num, boolean isShowDlg, Object... params) throws Exception {
		return null;
	}

	@Override
	public void onAfterTask(int taskId, int num, boolean isShowDlg, Object result) {
	}

	@Override
	public void onTaskError(int taskId, int num, boolean isShowDlg, Exception e) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_top_back:
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				finish();
			}
			break;
		}
	}

}
