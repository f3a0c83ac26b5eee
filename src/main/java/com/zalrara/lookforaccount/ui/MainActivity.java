/*
 * Main screen with three buttons, each opening a promotion web page in the shared web activity
 * with the app's channel id and version name appended as a query value. BaseActivity drives the
 * screen through setLayoutId, initView and setViewAction. initView must assign the buttons before
 * setViewAction registers this activity as their click listener. Resume and pause report the page
 * to two analytics services. The back key becomes a press-twice-to-exit flow that finishes every
 * activity in activityHolder and then ends the process.
 */
package com.zalrara.lookforaccount.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zalrara.lookforaccount.R;
import com.zalrara.lookforaccount.base.BaseActivity;
import com.zalrara.lookforaccount.utils.IntentUtils;
import com.zalrara.lookforaccount.utils.VersionUtil;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity {
	
	 /**
	  * Page name reported by both onPageStart in onResume and onPageEnd in onPause, so the two
	  * calls name the same page.
	  */
	 private final String mPageName = "主界面";
	 
	private Button btn_chuchuang  ;
	private Button btn_chengzhang ;
	private Button btn_tisheng ;

	@Override
	public int setLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initView() {
		mContext = this;
		// Turns off automatic activity duration tracking, so this page is reported only through
		// the manual onPageStart and onPageEnd calls.
		MobclickAgent.openActivityDurationTrack(false); 
		
		btn_chuchuang =initBtn(R.id.btn_chuchuang);
		btn_chengzhang =initBtn(R.id.btn_chengzhang);
		btn_tisheng =initBtn(R.id.btn_tisheng);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initViewAfter() {
	}

	@Override
	public void setViewAction() {
		btn_chuchuang.setOnClickListener(this);
		btn_chengzhang.setOnClickListener(this);
		btn_tisheng.setOnClickListener(this);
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

		// Channel id and version are read again on each click, and either one falls back to an
		// empty string on failure. For example, a channel of abc with a failed version lookup
		// sends v=abc_.
		String cid = getChannelId(mContext);
		String version = "";
		try {
			version = VersionUtil.getLocalVersionName(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		switch (v.getId()) {
		case R.id.btn_chuchuang: {
			
			IntentUtils.goCommonWebActivity(mContext, "http://mmarket.example/promotion201604/startup?v="+cid+"_"+version);
		}
			break;

		case R.id.btn_chengzhang: {
			IntentUtils.goCommonWebActivity(mContext, "http://mmarket.example/promotion201604/growing?v="+cid+"_"+version);
		}
			break;
			
		case R.id.btn_tisheng: {
			IntentUtils.goCommonWebActivity(mContext, "http://mmarket.example/promotion201604/lifting?v="+cid+"_"+version);

		}
			break;
		}
	}
	/**
	 * Time of the last back press that did not exit; starting at 0 means the first press always
	 * falls outside the window and only shows the toast.
	 */
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back event returns true, so the base class never finishes the screen on its own.
		// Only the first, non-repeated key-down calls exitApp, so holding the key counts as one
		// press.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				exitApp();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void exitApp() {
 		// A second press within 3000 ms of the recorded one exits, for example presses at 10000
 		// and 12500 ms. Otherwise the toast is shown and this press starts a new window.
 		if ((System.currentTimeMillis() - exitTime) <= 3000) {
 			this.finish();
 			for (Activity activity : activityHolder) {
				if (activity != null) {
					activity.finish();
				}
			}
 			activityHolder.clear();
 			
 			System.exit(0);
		    android.os.Process.killProcess(android.os.Process.myPid());
 		} else {
 			Toast.makeText(this, "再按一次退出找记账", Toast.LENGTH_SHORT).show();
 			exitTime = System.currentTimeMillis();
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
		
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
		StatService.onPause(this);
	}
	
	
	/**
	 * Reads the channelId string from the application's manifest meta-data, looked up by this
	 * activity's package name; if the package is not found it returns an empty string.
	 */
	public String getChannelId(Context context) {
		String val ="";
		try {
	    PackageManager pm =context. getPackageManager();
	    ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(),
	            PackageManager.GET_META_DATA);
	    val = appInfo.metaData.getString("channelId");
	    
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e("getChannelId", " NameNotFoundException == "+e.getMessage());
		}
	    return val;
	}
	
	
}
