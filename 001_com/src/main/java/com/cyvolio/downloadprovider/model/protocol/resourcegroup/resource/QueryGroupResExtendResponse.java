/*
 * Holds the extend-info reply; mExtendInfos is set only for a zero mRtn with a data array present.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResExtendInfo;

import java.util.List;

public class QueryGroupResExtendResponse {

	public int mRtn;
	public String mErrorReason;
	public List<GroupResExtendInfo> mExtendInfos;
}
