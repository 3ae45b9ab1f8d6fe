/*
 * Record for one upcoming movie; the constructor sets id, name, image and a date, and leaves the
 * other fields at their defaults.
 */
package com.cyvolio.downloadprovider.frame.thunder;

public class DataMovieOngoing {
	public String mId;
	public String mName;
	public String mDescri;
	public String mMainActors;
	public String mDerector;
	public String mMark;
	public String mImg;
	public long mDate;
	public long mRecomtime;
	public long mRefreshTime;
	public int mOntop;
	
	public DataMovieOngoing(String id, String name, String img, long date) {
		mId = id;
		mName = name;
		mImg = img;
		mDate = date;
	}
}
