/*
 * Holds the single-group reply; mGroupInfo is set only when mRtn is zero, and mErrorReason
 * otherwise.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.group;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;

public class QueryGroupResponse {
	
	//错误类型
	public int mRtn;
	//错误原因
	public String mErrorReason;
	//组信息
	public GroupInfo mGroupInfo;

}
