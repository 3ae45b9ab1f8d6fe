package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The seed dialog's "cancel": nothing is made. */
final class SeedDialogCancelListener implements DialogInterface.OnClickListener {
	SeedDialogCancelListener(BtCreateBtTask activity, SeedTaskParams params, String path) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
