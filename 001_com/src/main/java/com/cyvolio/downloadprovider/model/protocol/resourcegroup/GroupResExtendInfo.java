package com.cyvolio.downloadprovider.model.protocol.resourcegroup;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.QueryCommentResponse.CommentInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A resource's likes and latest comments (GroupUtil.parseGroupResExtendInfo); mIsGood is 1 when the user liked it. */
public class GroupResExtendInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String mResourceID;
	public int mSupportNum;
	public int mIsGood;
	public int mCommentNum;
	public List<CommentInfo> mCommentInfos = new ArrayList<CommentInfo>();
}
