package com.cyvolio.downloadprovider.task.create;

import android.view.View;

/**
 * The BT entry: opens the create-by-torrent screen with the last torrent opened.
 */
final class BtClickListener implements View.OnClickListener {
	private final CreateHomepageDialog dialog;

	BtClickListener(CreateHomepageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CreateHomepageDialog.startCreateBtTask(dialog);
		dialog.dismiss();
	}
}
