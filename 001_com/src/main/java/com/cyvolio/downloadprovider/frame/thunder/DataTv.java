/*
 * Record for one TV series: id, name, image, URL, current episode, end flag, description and
 * ranking values. It can convert itself into a BookedSitcom.
 */
package com.cyvolio.downloadprovider.frame.thunder;

import com.cyvolio.downloadprovider.model.BookedSitcom;

public class DataTv {
	public String mIdStr;
	public String mName;
	public String mImg;		
	public String mUrl;
	public int mCurrent;
	public String mProgress;
	public boolean mEnd;
	public String mDescri;
	public long mRecomtime;
	public int mOntop;
	public String mMainActors;
	public String mMark;
	
	public DataTv(String id, String name, String img, String url, int current, boolean end,
			String descri, long recomTime, int ontop, String mainActors, String mark) {
		mIdStr = id;
		mName = name;
		mImg = img;
		mUrl = url;
		mCurrent = current;
		mEnd = end;
		mDescri = descri;
		mRecomtime = recomTime;
		mOntop = ontop;
		mMainActors = mainActors;
		mMark = mark;
	}
	
	/**
	 * mProgress is not set by the constructor, so it is null unless assigned later. The seventh
	 * argument is always an empty string.
	 */
	public BookedSitcom toBookedSitcom() {
		return new BookedSitcom(mIdStr, mName, mImg, mUrl, mCurrent, mEnd, "", mProgress);
	}
}
