/*
 * Public-field result of an operation-resource query. It holds an id, timing values, a refresh
 * mode, template and version strings, and a sublist of OperationResItem entries.
 */
package com.cyvolio.downloadprovider.frame.thunder;

import java.util.List;

import com.cyvolio.downloadprovider.frame.thunder.RefreshMode;

public class DataOperationRes {
    /**
     * Icon codes declared with the fields; nothing in this class assigns them.
     */
    public static final int ICON_NONE = 0;
    public static final int ICON_RECOM = 1;

	public String mIdStr;
	public int mOntop;
	public long mRecomtime;
	public RefreshMode mRefreshMode;
	public String mNextQueryTime;
	public long mServerTime;
	public long mServerTimeBottom;
	public String mVersion;
	public long mRefreshTime;
	public String mTemplet;
	/**
	 * Null until assigned, since no constructor initializes it.
	 */
	public List<OperationResItem> mSublist;
	public long mPriority;
	public int mPlgtype;
	public int mNewContent;
	public int mRtopIcon;

}
