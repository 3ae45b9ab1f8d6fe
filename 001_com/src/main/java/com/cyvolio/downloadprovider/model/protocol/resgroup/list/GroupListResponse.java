package com.cyvolio.downloadprovider.model.protocol.resgroup.list;

import com.cyvolio.downloadprovider.model.protocol.resgroup.GroupInfo;

import java.util.List;

/** A page of groups: result 0 is success, lastPage 1 when no page follows. */
public class GroupListResponse {
	public int result;
	public int lastPage;
	public String errorReason;
	public List<GroupInfo> groups;
}
