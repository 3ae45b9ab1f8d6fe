package com.cyvolio.downloadprovider.net.control.handler;

import com.cyvolio.downloadprovider.net.control.protocol.BaseProtocol;

/** The body is read into an entity by a protocol. */
public abstract class EntityHttpResponseHandler extends HttpResponseHandler {
	protected final BaseProtocol mProtocol;

	protected EntityHttpResponseHandler(BaseProtocol protocol) {
		mProtocol = protocol;
	}

	@Override
	protected Object handleBody(byte[] body) {
		return mProtocol == null ? null : mProtocol.parseEntity(body);
	}
}
