package com.cyvolio.downloadprovider.search.ui;

import android.content.DialogInterface;

/** The delete dialog's confirm: the words shown are deleted, as a tap on the confirm button does. */
final class DeleteDialogRightClickListener implements DialogInterface.OnClickListener {
	private final SearchTabHotView view;

	DeleteDialogRightClickListener(SearchTabHotView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (view.deleteDialog != null) {
			view.onClick(view.deleteDialog.getBtnRight());
		}
	}
}
