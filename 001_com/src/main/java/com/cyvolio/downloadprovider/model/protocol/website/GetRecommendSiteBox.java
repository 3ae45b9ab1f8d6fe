package com.cyvolio.downloadprovider.model.protocol.website;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/**
 * Asks the site server for a page of recommended sites (optionally of one category). The answer goes to the listener as message MSG_RESULT (arg1: the loader's code, obj: a
 * BpToken with the WebSitesResult).
 */
public class GetRecommendSiteBox extends BpBox {
	public static final int MSG_RESULT = 10002;
	private static final String URL = "http://site.example/get_recommend_site";
	private boolean mFlag;

	public GetRecommendSiteBox(Handler listener, Object userData) {
		super(listener, userData);
	}

	/** flag: ask for the sites changed since the last update only. */
	public GetRecommendSiteBox(Handler listener, Object userData, boolean flag) {
		super(listener, userData);
		mFlag = flag;
	}

	public int getRecommendSites(int page, int pageSize) {
		return load(URL + "?page=" + page + "&num=" + pageSize + "&update=" + (mFlag ? 1 : 0));
	}

	public int getRecommendSites(int page, int pageSize, int category, int ts) {
		return load(URL + "?page=" + page + "&num=" + pageSize + "&category=" + category + "&ts=" + ts);
	}

	private int load(String url) {
		BpDataLoader loader = new BpDataLoader(url, "GET", null, new RecommendWebSiteInfoParser());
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
