package com.cyvolio.downloadprovider.resourcegroup;

import android.content.DialogInterface;

/** The sign-in tip was turned down: nothing is collected. */
class CollectTipCancelListener implements DialogInterface.OnCancelListener {
	private final ResourceGroupActivity activity;

	CollectTipCancelListener(ResourceGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.needsRefresh = false;
		activity.dismissDialog();
	}
}
