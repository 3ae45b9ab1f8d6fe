package com.cyvolio.downloadprovider.tmp;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/** A tap on a file selects or unselects it in the selection modes, and opens its menu otherwise. */
class FileItemClickListener implements AdapterView.OnItemClickListener {
	private final PCTransferFileListActivity activity;

	FileItemClickListener(PCTransferFileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = activity.allFiles.get(position);
		if (activity.currentMode != 1202) {
			FileListAdapter.RowHolder holder = (FileListAdapter.RowHolder) view.getTag();
			PCTransferFileListActivity.toggleSelection(activity, holder.checkBox, file);
		} else {
			activity.lastPosition = position;
			activity.showMenuDialog(activity.itemListener);
		}
	}
}
