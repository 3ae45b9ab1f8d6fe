package com.cyvolio.downloadprovider.model;

/**
 * A series (movie or show) the user follows, as the user center lists it and the local store
 * keeps it.
 */
public class CinemasItem {
	public String mCenimasId;
	public String mName;
	public String mImageUrl;
	public String mDetailUrl;
	public String mDownUrl;
	/** 1 while new episodes still come. */
	public int mIsUpdating = 1;
}
