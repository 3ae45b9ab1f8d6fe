package com.cyvolio.downloadprovider.net.control;

import com.cyvolio.downloadprovider.net.control.handler.EntityHttpResponseHandler;
import com.cyvolio.downloadprovider.net.control.protocol.BaseProtocol;

import org.apache.http.Header;

/** getEntity's handler: the protocol's entity to the listener. */
class EntityResponseHandler extends EntityHttpResponseHandler {
	private final NetWorkControl mControl;
	private final OnRequestDoneListener mListener;

	EntityResponseHandler(NetWorkControl control, BaseProtocol protocol, Object flag, OnRequestDoneListener listener) {
		super(protocol);
		mControl = control;
		mListener = listener;
		setFlag(flag);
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
