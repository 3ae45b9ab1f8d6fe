package com.cyvolio.downloadprovider.net.control.handler;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

/**
 * The callbacks of one NetWorkControl request, posted to the main thread: start, then success
 * (status, headers, body) or failure, then finish. Subclasses turn the body into their result.
 */
public abstract class HttpResponseHandler {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Object mFlag;

	public void setFlag(Object flag) {
		mFlag = flag;
	}

	public Object getFlag() {
		return mFlag;
	}

	public void sendStartMessage() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onStart();
			}
		});
	}

	public void sendFinishMessage() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onFinish();
			}
		});
	}

	public void sendFailMessage(final Throwable error) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onFailure(error);
			}
		});
	}

	/** Called on the request's thread with the whole body; the result goes to onSuccess on the main thread. */
	public void sendSuccessMessage(final int statusCode, final Header[] headers, byte[] body) {
		final Object result;
		try {
			result = handleBody(body);
		} catch (Exception e) {
			sendFailMessage(e);
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onSuccess(statusCode, headers, result);
			}
		});
	}

	protected Object handleBody(byte[] body) throws Exception {
		return body;
	}

	protected void onStart() {
	}

	protected void onFinish() {
	}

	protected abstract void onSuccess(int statusCode, Header[] headers, Object result);

	protected abstract void onFailure(Throwable error);
}
