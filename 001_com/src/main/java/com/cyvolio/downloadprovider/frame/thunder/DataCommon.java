/*
 * Public-field record for one content entry, holding id, title, name, image, URL, status and
 * several time values. Three constructors fill different subsets of fields. The two list-taking
 * constructors also flatten the name list into mName. hashCode depends only on URL, title and
 * name.
 */
package com.cyvolio.downloadprovider.frame.thunder;

import java.util.List;

public class DataCommon {
	public String mId;
	public int mStatus;
	public String mCode;
	public String mName = "";
	public String mImg;
	public String mUrl;
	public List<String> mNames;
	public List<String> mImgs;
	public String mTitle;
	public int mNewNum;
	public int mType;
	public long mNewNumClearTime;
	public long mRefreshTime;
	public long mRecomTime;
	public String mBigTitle = "";
	public int mOntop;
	public int mChannelType;
	public int mSelect;
	public String mSorttag;
	public String mCat;
	public int mFrom;
	public boolean mForce = false;
	public long mBegintime;
	public long mEndtime;
	public int mShape;
	
	public DataCommon(String id, String title, String name, String img, String url, int status, 
			long recomTime, String bigTitle) {
		mId = id;
		mTitle = title;
		mName = name;
		mImg = img;
		mUrl = url;
		mStatus = status;
		mRecomTime = recomTime;
		mBigTitle = bigTitle;
	}
	
	/**
	 * Same as the first constructor but takes a list of names, a new-item count, source, force
	 * flag and a begin/end time window.
	 */
	public DataCommon(String id, String title, List<String> name, String img, String url, int status, 
			int newNum, String bigTitle, int from, boolean force, long beginTime, long endTime) {
		mId = id;
		mTitle = title;
		mNames = name;
		mImg = img;
		mUrl = url;
		mStatus = status;
		mNewNum = newNum;
		mBigTitle = bigTitle;
		mFrom = from;
		mForce = force;
		mBegintime = beginTime;
		mEndtime = endTime;
		// Appends each name plus two spaces to mName, which starts as "", so ["a","b"] gives "a  b
		// " with trailing spaces. The name list must be non-null or the loop throws.
		for (String tmp : mNames) {
			mName += tmp + "  ";
		}
	}
	
	/**
	 * Sets only title, names and image list. mName is built by the same two-space joining as
	 * above.
	 */
	public DataCommon(String title, List<String> name, List<String> img) {
		mTitle = title;
		mNames = name;
		for (String tmp : mNames) {
			mName += tmp + "  ";
		}
		mImgs = img;
	}
	
	/**
	 * Hashes the concatenation of URL, title and name; null parts become "null", so url "u", title
	 * "t", name "n" hash as "utn".
	 */
	@Override
	public final int hashCode() {
		return (this.mUrl + this.mTitle + this.mName).hashCode();
	}
}
