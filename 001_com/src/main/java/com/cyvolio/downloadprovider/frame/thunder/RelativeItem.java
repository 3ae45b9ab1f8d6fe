/*
 * Record for one related item such as media, a book or a game, with name, image, URL, collect
 * value and timing fields.
 */
package com.cyvolio.downloadprovider.frame.thunder;

public class RelativeItem {
	public static final int TYPE_MOVIE_MEDIA = 0;
	public static final int TYPE_BOOK = 1;
	public static final int TYPE_GAME = 2;
	public static final int TYPE_LONG_MEDIA = 3;
	public static final int TYPE_SHORT_MEDIA = 4;
	
	public String mTitle;
	public String mDescri;
	public String mName;
	/**
	 * Package and version start as empty strings rather than null, since neither constructor sets
	 * them.
	 */
	public String mPkg = "";
	public String mVer = "";
	public String mImg;
	public int mCollect;
	public String mUrl;
	public long mRecomTime;
	public long mPriority;
	public long mRefreshTime;
	public int mOntop;
	public int mType;

	/**
	 * Leaves title and description null and priority 0.
	 */
	public RelativeItem(String name, String img, String detailUrl, int collect, long recomTime) {
		mName = name;
		mImg = img;
		mUrl = detailUrl;
		mCollect = collect;
		mRecomTime = recomTime;
	}
	
	/**
	 * Fills the same fields as the short constructor plus title, description and priority.
	 */
	public RelativeItem(String name, String img, String detailUrl, int collect, long recomTime, 
			String title, String descri, long priority) {
		mTitle = title;
		mDescri = descri;
		mName = name;
		mImg = img;
		mUrl = detailUrl;
		mCollect = collect;
		mRecomTime = recomTime;
		mPriority = priority;
	}
}
