package com.cyvolio.downloadprovider.model;

/**
 * A TV series the user follows: its id, name, image, page, the episode it is at and whether it
 * has ended. mOpSucc carries the server's answer to an operation on it.
 */
public class BookedSitcom {
	public String mId;
	public String mName;
	public String mImgUrl;
	public String mUrl;
	public int mCurrent;
	public boolean bEnd;
	public String mDetail;
	public String mProgress;
	public long mRecomtime;
	public int mOntop;
	public String mMainActors;
	public String mMark;
	public boolean mOpSucc;

	public BookedSitcom() {
	}

	public BookedSitcom(String id, String name, String imgUrl, String url, int current, boolean end,
			String detail, String progress) {
		mId = id;
		mName = name;
		mImgUrl = imgUrl;
		mUrl = url;
		mCurrent = current;
		bEnd = end;
		mDetail = detail;
		mProgress = progress;
	}
}
