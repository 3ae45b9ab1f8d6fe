package com.cyvolio.downloadprovider.tmp;

import com.cyvolio.downloadprovider.filemanager.model.FileItemInfo;
import com.cyvolio.downloadprovider.filemanager.ui.OnFileMenuClickListener;

import java.io.File;

/** The menu of the file last pressed: delete it (after asking) or show its properties. */
class FileMenuItemListener implements OnFileMenuClickListener {
	private final PCTransferFileListActivity activity;

	FileMenuItemListener(PCTransferFileListActivity activity) {
		this.activity = activity;
	}

	private File lastFile() {
		int position = activity.lastPosition;
		if (position < 0 || position >= activity.allFiles.size()) {
			return null;
		}
		return activity.allFiles.get(position);
	}

	@Override
	public void onTopOptionClick() {
		File file = lastFile();
		if (file != null) {
			FileItemInfo data = new FileItemInfo();
			data.path = file.getAbsolutePath();
			data.size = file.length();
			data.lastModified = file.lastModified();
			activity.showFileOperationDialog(data, activity.handler);
		}
	}

	@Override
	public void onBottomOptionClick() {
		File file = lastFile();
		if (file != null) {
			String path = file.getAbsolutePath();
			activity.showFileProperty(path,
					com.cyvolio.downloadprovider.common.FileCategoryResolver.resolve(path).ordinal());
		}
	}
}
