/*
 * Result holder shared by the feed parser and the count parser. Which fields are set depends on
 * the parser and on mRtn, and either list may be null.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;

import java.util.List;

public class QueryGroupDynamicResponse {
	public int mRtn;
	public int mIsEnd;
	public int mRecommendNum;
	public String mErrorReason;
	public long mServerTime;
	public long mNextRequestInterval;
	public List<GroupResourceInfo> mGroupResourceList;
	public List<GroupInfo> mInterestGroupInfoList;
	public int mNewMsgCount;
}
