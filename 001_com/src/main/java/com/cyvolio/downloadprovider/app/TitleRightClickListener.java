package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The title bar's "check all" of BtFileExplorerActivity. */
final class TitleRightClickListener implements View.OnClickListener {
	private final BtFileExplorerActivity activity;

	TitleRightClickListener(BtFileExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkAllListener.onClick(v);
	}
}
