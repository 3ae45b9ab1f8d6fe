package com.cyvolio.downloadprovider.net;

/** The request queue under the name some screens use; the same as RequestCanceller's. */
public class RequestDispatcher extends RequestCanceller {
	private static RequestDispatcher sInstance;

	public static synchronized RequestDispatcher getInstance() {
		if (sInstance == null) {
			sInstance = new RequestDispatcher();
		}
		return sInstance;
	}
}
