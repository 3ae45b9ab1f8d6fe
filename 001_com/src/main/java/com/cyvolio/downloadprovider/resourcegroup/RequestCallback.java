package com.cyvolio.downloadprovider.resourcegroup;

import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.group.join.JoinGroupRequest;
import com.cyvolio.downloadprovider.model.protocol.group.list.GroupListRequest;
import com.cyvolio.downloadprovider.util.DataCallback;

/** The group list's answers: a page of groups, a join or quit. */
class RequestCallback implements DataCallback {
	private final ResourceGroupFragment fragment;

	RequestCallback(ResourceGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == GroupListRequest.MSG_GROUP_LIST) {
			ResourceGroupFragment.handleGroupListResult(fragment, msg);
		} else if (msg.what == JoinGroupRequest.MSG_JOIN) {
			ResourceGroupFragment.handleJoinResult(fragment, msg);
		}
	}
}
