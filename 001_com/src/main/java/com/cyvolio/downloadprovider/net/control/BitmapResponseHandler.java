package com.cyvolio.downloadprovider.net.control;

import android.graphics.BitmapFactory;

import com.cyvolio.downloadprovider.net.control.handler.FileHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

/** getBitmap's handler: the image is saved to the file path, and the decoded bitmap goes to the listener. */
class BitmapResponseHandler extends FileHttpResponseHandler {
	private final NetWorkControl mControl;
	private final OnRequestDoneListener mListener;

	BitmapResponseHandler(NetWorkControl control, String filePath, Object flag, OnRequestDoneListener listener) {
		super(filePath);
		mControl = control;
		mListener = listener;
		setFlag(flag);
	}

	@Override
	protected Object handleBody(byte[] body) throws java.io.IOException {
		File file = (File) super.handleBody(body);
		return BitmapFactory.decodeFile(file.getPath());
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
