package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

import com.cyvolio.downloadprovider.remote.manager.RemoteTaskManager;

/**
 * The device's tasks came back: the task screen lists them (with the help banner while there are
 * none), or offers a retry.
 */
final class RemoteTaskListener implements RemoteTaskManager.TaskListener {
	private final RemoteTaskActivity activity;

	RemoteTaskListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTasksChanged(int result) {
		activity.titleViews.refreshProgress.setVisibility(View.GONE);
		activity.titleViews.refreshButton.setVisibility(View.VISIBLE);
		RemoteTaskActivity.resetBusy(activity);
		if (result != 0) {
			RemoteTaskActivity.showRetryView(activity);
			return;
		}
		RemoteTaskActivity.hideRetryView(activity);
		if (activity.remoteTaskManager.getTasks().isEmpty()) {
			RemoteTaskActivity.showBanner(activity);
		} else {
			RemoteTaskActivity.hideBanner(activity);
		}
		if (activity.isExpanded()) {
			activity.refreshCountText();
		}
		activity.refreshList();
	}
}
