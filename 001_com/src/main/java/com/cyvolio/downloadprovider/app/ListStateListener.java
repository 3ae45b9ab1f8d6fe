package com.cyvolio.downloadprovider.app;

/** FileTypeListActivity hears its list's selection: the action bar works only with a file chosen. */
final class ListStateListener {
	final FileTypeListActivity activity;

	ListStateListener(FileTypeListActivity activity) {
		this.activity = activity;
	}

	void onSelectionChanged(int count) {
		if (count > 0) {
			activity.enableBottomBar();
		} else {
			activity.disableBottomBar();
		}
		activity.titleText.setText(String.format("已经选择了%d个%s", count,
				FileTypeListActivity.getTypeTitle(activity, activity.fileType)));
	}
}
