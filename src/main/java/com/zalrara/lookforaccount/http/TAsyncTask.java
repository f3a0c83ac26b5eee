/*
 * Adapts the abstract task base to a listener. Each lifecycle step is forwarded to
 * AsyncTaskListener with the task id, a num value and a dialog flag, so one listener can serve
 * several tasks and tell them apart by id. Callers must set num and the flag before execute,
 * because onBeforeTask already passes them on.
 */
package com.zalrara.lookforaccount.http;

import com.zalrara.lookforaccount.interfaces.AsyncTaskListener;

public class TAsyncTask extends TqAsyncTask<Object, Void, Object>
{
    /**
     * Used when no id is given; every task built that way carries 10000, so the listener cannot
     * tell them apart.
     */
    private final static int DEFAULT_TASK_ID = 10000;
    private AsyncTaskListener mAsyncTaskListener;
    private int mTaskID;
    /**
     * Both this flag and num keep their defaults of false and 0 unless set before execution.
     */
    private boolean isShowDlg ;

	public boolean isShowDlg() {
		return isShowDlg;
	}

	public void setShowDlg(boolean isShowDlg) {
		this.isShowDlg = isShowDlg;
	}

	/**
     * 任务ID
     * 
     * @return 任务ID
     */
    public int getTaskID() {
		return mTaskID;
	}

	/**
	 * 设置任务ID
	 * 
	 * @param taskID
	 *            任务ID
	 */
	public void setTaskID(int taskID) {
		mTaskID = taskID;
	}

	private int num ;
	

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public TAsyncTask(AsyncTaskListener asyncTaskListener) {
		this(DEFAULT_TASK_ID, asyncTaskListener);
	}

	public TAsyncTask(int taskID, AsyncTaskListener asyncTaskListener) {
		mAsyncTaskListener = asyncTaskListener;
		setTaskID(taskID);
	}

	@Override
	public void onBeforeTask() {
		mAsyncTaskListener.onBeforeTask(mTaskID, num, isShowDlg);
	}

	@Override
	public Object onTask(Object... args) throws Exception {
		return mAsyncTaskListener.onTask(mTaskID, num, isShowDlg, args);
	}

	@Override
	public void onAfterTask(Object result) {
		mAsyncTaskListener.onAfterTask(mTaskID, num, isShowDlg, result);
	}

	@Override
	public void onTaskError(Exception exception) {
		mAsyncTaskListener.onTaskError(mTaskID, num, isShowDlg, exception);
	}

	
}
