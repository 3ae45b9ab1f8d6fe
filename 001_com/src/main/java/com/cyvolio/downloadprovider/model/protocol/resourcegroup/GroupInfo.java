package com.cyvolio.downloadprovider.model.protocol.resourcegroup;

import java.io.Serializable;

/** One resource group as the group server describes it (GroupUtil.parseGroupInfo). */
public class GroupInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public long mGroupID;
	public String mGroupName;
	public String mGroupIntroduction;
	public String mGroupSlogan;
	public String mIconURL;
	public String mPosterURL;
	public int mMemberNum;
	public int mMaxMemberNum;
	public int mResourceNum;
}
