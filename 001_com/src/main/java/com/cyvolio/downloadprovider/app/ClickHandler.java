package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/** A kind's tile of FileExplorerTypeActivity opens the list of those files. */
final class ClickHandler implements View.OnClickListener {
	final FileExplorerTypeActivity activity;

	ClickHandler(FileExplorerTypeActivity activity) {
		this.activity = activity;
	}

	static int typeOf(int viewId) {
		if (viewId == R.id.fileexplorer_video) return 1;
		if (viewId == R.id.fileexplorer_music) return 2;
		if (viewId == R.id.fileexplorer_photo) return 3;
		if (viewId == R.id.fileexplorer_files) return 4;
		if (viewId == R.id.fileexplorer_app) return 5;
		if (viewId == R.id.fileexplorer_zip) return 6;
		if (viewId == R.id.fileexplorer_application) return 7;
		return 0;
	}

	@Override
	public void onClick(View v) {
		int type = typeOf(v.getId());
		if (type != 0) {
			FileExplorerTypeActivity.sCategoryFlag = type;
			FileTypeListActivity.launch(activity, type);
		}
	}
}
