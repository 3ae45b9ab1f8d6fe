package com.cyvolio.downloadprovider.frame.comment;

import com.cyvolio.downloadprovider.util.external.ExternalResourceManager;

/** Another site's resource was handed on: the loading dialog goes. */
class ExternalPlayCallback implements ExternalResourceManager.Callback {
	private final CommentActivity activity;

	ExternalPlayCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDone(boolean success) {
		CommentActivity.dismissLoadingDialog(activity);
		if (!success) {
			activity.showToast(activity.getString(2131232021));
		}
	}
}
