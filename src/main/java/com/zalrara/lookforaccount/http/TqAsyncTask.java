/*
 * Wraps AsyncTask so subclasses implement four plain hooks. onBeforeTask runs first, onTask does
 * the work in the background, and then either onAfterTask or onTaskError runs, never both.
 */
package com.zalrara.lookforaccount.http;

import android.os.AsyncTask;

/**
 * 
 * 基类---异步
 * 
 */
public abstract class TqAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {
	private Exception exception;

	@Override
	protected void onPreExecute() {
		onBeforeTask();
	}

	@Override
	protected Result doInBackground(Params... params) {
		Result result = null;
		try {
			result = onTask(params);
		} catch (Exception exception) {
			// The exception is stored rather than thrown so onPostExecute can route it to
			// onTaskError; the result stays null in that case.
			this.exception = exception;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Result result) {
		if (hasException()) {
			onTaskError(exception);
		} else {
			onAfterTask(result);
		}
	}

	private boolean hasException() {
		return (exception != null);
	}

	public abstract void onBeforeTask();

	public abstract Result onTask(Params... params) throws Exception;

	public abstract void onAfterTask(Result result);

	public abstract void onTaskError(Exception exception);
}
