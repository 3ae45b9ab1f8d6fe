package com.cyvolio.downloadprovider.resourcegroup;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.model.protocol.group.ResourceItem;

/** Deletes the resource from the group; onDeleteResult takes it off the list. */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final ResourceGroupActivity activity;
	private final ResourceItem item;

	DeleteConfirmListener(ResourceGroupActivity activity, ResourceItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog();
		activity.deletingItem = item;
		activity.deleteResource(item);
	}
}
