package com.cyvolio.downloadprovider.adhoc;

import android.content.DialogInterface;

/**
 * The confirmation of the done list's button: in the delete mode (1201) the chosen records and
 * their files are deleted, in the send mode they are sent; the list goes back to browsing.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final AdhocDoneListActivity activity;

	DeleteConfirmListener(AdhocDoneListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.listMode == 1201) {
			activity.deleteRecords();
		} else {
			activity.sendSelectedFiles();
		}
		activity.selectedItems.clear();
		activity.updateDeleteButton();
		AdhocDoneListActivity.setListMode(activity, 1202);
	}
}
