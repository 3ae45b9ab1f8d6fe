package com.cyvolio.downloadprovider.resourcegroup;

import android.content.DialogInterface;

/** The sign-in tip was turned down: the group is not joined. */
class DialogCancelListener implements DialogInterface.OnCancelListener {
	private final ResourceGroupFragment fragment;

	DialogCancelListener(ResourceGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.pendingHolder = null;
		fragment.progressDialog = null;
	}
}
