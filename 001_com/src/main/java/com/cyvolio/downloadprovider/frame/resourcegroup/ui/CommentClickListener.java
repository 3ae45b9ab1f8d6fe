package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;

/** A row's comment count opens the resource's group page, where its comments are. */
class CommentClickListener extends GroupItemClickListener {
	CommentClickListener(ResourceDynGroupAdapter adapter, GroupResourceInfo info) {
		super(adapter, info);
	}
}
