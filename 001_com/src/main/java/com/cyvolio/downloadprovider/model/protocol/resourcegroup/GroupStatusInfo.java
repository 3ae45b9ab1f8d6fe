package com.cyvolio.downloadprovider.model.protocol.resourcegroup;

/** The user's state in one group (GroupUtil.parseGroupStatusInfo). */
public class GroupStatusInfo {
	public long mGroupID;
	public int mStatus;
}
