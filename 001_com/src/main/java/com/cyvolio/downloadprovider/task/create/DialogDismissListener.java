package com.cyvolio.downloadprovider.task.create;

import android.content.DialogInterface;

/**
 * A dismiss without a chosen entry reports -1 to the dialog's listener (an entry has reported
 * already and cleared it).
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
	private final CreateHomepageDialog dialog;

	DialogDismissListener(CreateHomepageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface d) {
		CreateHomepageDialog.dismissWithoutAction(dialog);
	}
}
