package com.cyvolio.downloadprovider.resourcegroup;

import android.content.DialogInterface;

/** The resource stays. */
class DeleteCancelListener implements DialogInterface.OnCancelListener {
	private final ResourceGroupActivity activity;

	DeleteCancelListener(ResourceGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.dismissDialog();
	}
}
