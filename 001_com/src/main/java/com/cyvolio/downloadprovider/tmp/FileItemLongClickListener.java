package com.cyvolio.downloadprovider.tmp;

import android.view.View;
import android.widget.AdapterView;

/** A long press on a file opens its menu while browsing. */
class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final PCTransferFileListActivity activity;

	FileItemLongClickListener(PCTransferFileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.currentMode != 1202) {
			return false;
		}
		activity.lastPosition = position;
		activity.showMenuDialog(activity.itemListener);
		return true;
	}
}
