package com.cyvolio.downloadprovider.task.create;

import android.view.View;

/**
 * The link entry: opens the create-by-link screen.
 */
final class LinkClickListener implements View.OnClickListener {
	private final CreateHomepageDialog dialog;

	LinkClickListener(CreateHomepageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CreateHomepageDialog.startCreateUrlTask(dialog);
		dialog.dismiss();
	}
}
