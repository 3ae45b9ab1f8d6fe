package com.cyvolio.downloadprovider.app;

import android.view.View;

/** FileTypeListActivity's "all" button turns the selection round. */
final class SelectAllClickListener implements View.OnClickListener {
	final FileTypeListActivity activity;

	SelectAllClickListener(FileTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listManager.selectAll();
	}
}
