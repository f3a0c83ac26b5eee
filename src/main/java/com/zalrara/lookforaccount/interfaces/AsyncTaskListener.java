/*
 * Receives each stage of a TAsyncTask, identified by task id, num and dialog flag. The value
 * onTask returns is passed to onAfterTask.
 */
package com.zalrara.lookforaccount.interfaces;

/**
 * 任务监听器
 * 
 */
public interface AsyncTaskListener {

	public void onBeforeTask(int taskID, int num,boolean isShowDlg);

	public Object onTask(int taskID, int num,boolean isShowDlg, Object... params) throws Exception;

	public void onAfterTask(int taskID, int num,boolean isShowDlg, Object result);

	public void onTaskError(int taskID, int num,boolean isShowDlg, Exception exception);
}
