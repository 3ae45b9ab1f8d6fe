package com.cyvolio.downloadprovider.frame.square;

import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.model.protocol.square.QuerySquareInfoBox;
import com.cyvolio.downloadprovider.model.protocol.square.QuerySquareResponse;

/**
 * The square data's handler: message 100 asks the square server, its answer
 * (QuerySquareInfoBox.MSG_RESPONSE_SQUARE_INFO) replaces the proxy's data, a failure retries.
 */
class ProxyMessageListener implements HandlerUtil.MessageListener {
	private final SquareDataProxy proxy;

	ProxyMessageListener(SquareDataProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			new QuerySquareInfoBox(proxy.handler, null).getSquareInfo();
		} else if (msg.what == QuerySquareInfoBox.MSG_RESPONSE_SQUARE_INFO) {
			if (msg.arg1 == 0 && msg.obj instanceof QuerySquareResponse
					&& ((QuerySquareResponse) msg.obj).mRtn == 0) {
				proxy.updateFromResponse((QuerySquareResponse) msg.obj);
			} else {
				SquareDataProxy.scheduleRetry(proxy);
			}
		}
	}
}
