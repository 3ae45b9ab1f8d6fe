package com.cyvolio.downloadprovider.model.protocol.resourcegroup;

import java.io.Serializable;

/** One resource published in a group (GroupUtil.parseGroupResourceInfo); mResExtendInfo is filled later. */
public class GroupResourceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public long mResourceID;
	public long mGroupID;
	public String mGroupName;
	public String mGroupIcon;
	public long mPublicerID;
	public String mPublicerName;
	public String mResourceTitle;
	public String mResourceIntroduction;
	public long mPublicTime;
	public int mResourceMode;
	public int mFileType;
	public String mIconURL;
	public String mPosterURL;
	public String mPosterResolution;
	public int mCommentNum;
	public long mResourceSize;
	public String mDetailUrl;
	public GroupResExtendInfo mResExtendInfo;
}
