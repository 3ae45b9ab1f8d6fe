/*
 * Holds the parsed group-list reply; mIsEnd, mRecommendNum and mGroupInfoList are filled only when
 * mRtn is zero.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.group;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;

import java.util.List;

public class QueryGroupListResponse {
	
	//错误类型
	public int mRtn;
	//结束标志
	public int mIsEnd;
	//错误原因
	public String mErrorReason;
	//组的列表
	public List<GroupInfo> mGroupInfoList;
	//推荐数
	public int mRecommendNum;

}
