package com.cyvolio.downloadprovider.model;

/**
 * A channel the user booked, as the user center and the home page's channel list give it.
 */
public class BookedChannel {
	public String mChannelId;
	public String mChannelName;
	public String mBigName;
	public String mDetail;
	public String mImgUrl;
	public String mChannelUrl;
	public int mCategory;
	public String mCategoryStr;
	public String mCode;
	public int mSelection;
	public String mDefaultSortType;
	public int mChannelType;
}
