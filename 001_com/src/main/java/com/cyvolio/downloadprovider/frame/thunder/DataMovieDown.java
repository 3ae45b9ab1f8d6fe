/*
 * Record for one downloadable movie: id, name, site, image, detail and download URLs, a type and a
 * modify value. It can convert itself into a Movie for other code to use.
 */
package com.cyvolio.downloadprovider.frame.thunder;

import com.cyvolio.downloadprovider.movie.Movie;

public class DataMovieDown {
	public String mId;
	public String mName;
	public String mDescri;
	public String mMainActors;
	public String mDerector;
	public String mMark;
	public String mImg;
	public String mSite;
	public String mDeatilUrl;
	public String mDownUrl;
	public long mRecomtime;
	public long mRefreshTime;
	public int mOntop;
	public String mModify;
	
	/**
	 * Values meant for mType; the constructor stores whatever int it is given without checking.
	 */
	public static final int TYPE_ROBOT = 1;
	public static final int TYPE_MAN = 2;
	public int mType;
	
	public DataMovieDown(String _id, String name, String site, String img, 
			String deatilUrl, String downUrl, int type, String modify) {
		mId = _id;
		mName = name;
		mSite = site;
		mImg = img;
		mDeatilUrl = deatilUrl;
		mDownUrl = downUrl;
		mType = type;
		mModify = modify;
	}

	/**
	 * Only id, name, image, detail URL and download URL come from this object. All other
	 * constructor arguments are fixed literals, so site, type, modify and the text fields are not
	 * carried over.
	 */
	public Movie toMovie() {
		Movie movie = new Movie(mId, mName, "", "", 0f, 1, 0, mImg, mDeatilUrl, mDownUrl, 
				0, 1);
		return movie;
	}
}
