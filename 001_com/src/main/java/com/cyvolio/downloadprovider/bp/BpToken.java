package com.cyvolio.downloadprovider.bp;

/**
 * What a box hands to its listener when a request ends: the parser's result, the id runBox gave
 * the request, and the user data the box was made with.
 */
public class BpToken {
	public Object mResult;
	public int mRunnerId;
	public Object mUserData;
}
