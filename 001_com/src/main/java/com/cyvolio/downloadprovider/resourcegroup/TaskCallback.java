package com.cyvolio.downloadprovider.resourcegroup;

import com.cyvolio.downloadprovider.frame.resourcegroup.ui.TaskListener;

/** After a resource's links became tasks, the rows are drawn again. */
class TaskCallback implements TaskListener {
	private final ResourceGroupActivity activity;

	TaskCallback(ResourceGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskCreated() {
		activity.adapter.notifyDataSetChanged();
	}
}
