package com.cyvolio.downloadprovider.net.control;

import com.cyvolio.downloadprovider.net.control.handler.HttpResponseHandler;

import org.apache.http.Header;

/** getString's handler: the body as UTF-8 text to the listener. */
class StringResponseHandler extends HttpResponseHandler {
	private final NetWorkControl mControl;
	private final OnRequestDoneListener mListener;

	StringResponseHandler(NetWorkControl control, Object flag, OnRequestDoneListener listener) {
		mControl = control;
		mListener = listener;
		setFlag(flag);
	}

	@Override
	protected Object handleBody(byte[] body) throws Exception {
		return body == null ? null : new String(body, "UTF-8");
	}

	@Override
	protected void onSuccess(int statusCode, Header[] headers, Object result) {
		if (mListener != null) {
			mListener.requestSuc(statusCode, headers, result, getFlag());
		}
	}

	@Override
	protected void onFailure(Throwable error) {
		if (mListener != null) {
			mListener.requestFail(error, getFlag());
		}
	}
}
