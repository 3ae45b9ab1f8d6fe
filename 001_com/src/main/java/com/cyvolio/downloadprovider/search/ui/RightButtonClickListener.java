package com.cyvolio.downloadprovider.search.ui;

import android.content.DialogInterface;
import android.view.View;

/** The delete dialog's right button: hands the tap to the dialog's right listener, else closes the dialog. */
final class RightButtonClickListener implements View.OnClickListener {
	private final HistorySearchDeleteDialog dialog;

	RightButtonClickListener(HistorySearchDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.rightClickListener != null) {
			dialog.rightClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		} else {
			dialog.dismiss();
		}
	}
}
