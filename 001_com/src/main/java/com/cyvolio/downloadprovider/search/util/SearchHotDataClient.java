/*
 * Issues a GET for hot search data through BpBox. query builds a BpDataLoader with
 * SearchHotDataParser, attaches a HotDataLoadCompleteListener holding this client and starts it
 * with runBox. sendMsg relays results to the handler.
 */
package com.cyvolio.downloadprovider.search.util;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

public class SearchHotDataClient extends BpBox {
	private final int dataType;

	public SearchHotDataClient(Handler notifyHandler, Object sender) {
		super(notifyHandler, sender);
		dataType = 2;
	}

	public void query(String url) {
		BpDataLoader loader = new BpDataLoader(url,
				"GET", null, null, null,
				new SearchHotDataParser(), 30000, 30000,
				1);
		loader.setBpOnDataLoaderCompleteListener(new HotDataLoadCompleteListener(this));
		setBpFuture(loader);
		runBox(this);
	}

	/** Sends a result to the handler given at construction (obj the answer, arg1 the error code). */
	void sendMsg(int what, int errCode, Object result) {
		// Does nothing when no handler is set; arg2 is always 0.
		if (mListener != null) {
			mListener.obtainMessage(what, errCode, 0, result).sendToTarget();
		}
	}
}
