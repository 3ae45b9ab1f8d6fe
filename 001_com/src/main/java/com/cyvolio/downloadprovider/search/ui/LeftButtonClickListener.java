package com.cyvolio.downloadprovider.search.ui;

import android.content.DialogInterface;
import android.view.View;

/** The delete dialog's left button: hands the tap to the dialog's left listener, else closes the dialog. */
final class LeftButtonClickListener implements View.OnClickListener {
	private final HistorySearchDeleteDialog dialog;

	LeftButtonClickListener(HistorySearchDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.leftClickListener != null) {
			dialog.leftClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		} else {
			dialog.dismiss();
		}
	}
}
