package com.cyvolio.downloadprovider.model.protocol.website;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/**
 * Asks the site server for the sites a PC (peer id) and this phone (peer id) visited. The answer goes to the listener as message MSG_RESULT (arg1: the loader's code, obj: a
 * BpToken with the parsed site lists).
 */
public class GetHistorySiteBox extends BpBox {
	public static final int MSG_RESULT = 10003;
	private static final String URL = "http://site.example/get_history_site";

	public GetHistorySiteBox(Handler listener, Object userData) {
		super(listener, userData);
	}

	public int getHistorySites(String pcPeerId, String phonePeerId) {
		return getHistorySites(pcPeerId, phonePeerId, false);
	}

	/** flag: ask for the sites changed since the last update only. */
	public int getHistorySites(String pcPeerId, String phonePeerId, boolean flag) {
		return load(URL + "?pc_peerid=" + pcPeerId + "&peerid=" + phonePeerId + "&update=" + (flag ? 1 : 0));
	}

	private int load(String url) {
		BpDataLoader loader = new BpDataLoader(url, "GET", null, new WebSiteInfoParser(WebSiteInfoParser.PC_HISTORY_SITES));
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int code, Object result, Map<String, List<String>> headers, BpDataLoader l) {
				setStatus(code == 0 ? 3 : 4);
				BpToken token = new BpToken();
				token.mResult = result;
				token.mRunnerId = getRunnerId();
				token.mUserData = mUserData;
				if (mListener != null) {
					mListener.obtainMessage(MSG_RESULT, code, -1, token).sendToTarget();
				}
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}
}
