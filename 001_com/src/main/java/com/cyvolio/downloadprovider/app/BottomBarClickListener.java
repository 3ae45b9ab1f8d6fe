package com.cyvolio.downloadprovider.app;

import android.view.View;

/** FileTypeListActivity's action bar: deleting (mode 1) asks first; sharing (mode 2) goes on at once. */
final class BottomBarClickListener implements View.OnClickListener {
	final FileTypeListActivity activity;

	BottomBarClickListener(FileTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mode == 1) {
			activity.confirmDelete(activity.listManager.getSelectedCount());
		} else {
			activity.deleteSelected();
		}
	}
}
