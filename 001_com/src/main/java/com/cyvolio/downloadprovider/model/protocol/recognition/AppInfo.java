package com.cyvolio.downloadprovider.model.protocol.recognition;

import java.io.Serializable;

/**
 * One app found by the recognition service. AppParser fills the m-prefixed fields from the
 * SearchApp answer; the result screens read the app under the plain names.
 */
public class AppInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String mName;
	public long mSize;
	public String mCategory;
	public String mIconUrl;
	public String mDesc;
	public double mRank;
	public int mSrcIndex;
	public int mRelationType;
	public String mDownloadUrl;
	public String mStoreUrl;
	public long mDownloadCount;

	public String appId;
	public String name;
	public String packageName;
	public String iconUrl;
	public String downloadUrl;
	public long fileSize;
	/** 1 the same app, 2 a different app besides, 3 no same app, 4 another platform's. */
	public int matchType;
}
