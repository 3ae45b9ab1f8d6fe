package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;

/**
 * A feed row opens its group's page (ResourceGroupActivity, with the extras the group list gives
 * it), started as a new task since the feed's context may be the application.
 */
class GroupItemClickListener implements View.OnClickListener {
	private final ResourceDynGroupAdapter adapter;
	private final GroupResourceInfo info;

	GroupItemClickListener(ResourceDynGroupAdapter adapter, GroupResourceInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClassName(adapter.context, "com.cyvolio.downloadprovider.resourcegroup.ResourceGroupActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("groupId", info.mGroupID);
		intent.putExtra("groupName", info.mGroupName);
		adapter.context.startActivity(intent);
	}
}
