package com.cyvolio.downloadprovider.net;

/** The request queue under the name some screens use; the same as RequestCanceller's. */
public class SearchRequestManager extends RequestCanceller {
	private static SearchRequestManager sInstance;

	public static synchronized SearchRequestManager getInstance() {
		if (sInstance == null) {
			sInstance = new SearchRequestManager();
		}
		return sInstance;
	}
}
