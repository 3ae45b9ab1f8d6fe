package com.cyvolio.downloadprovider.frame.comment;

/** Another site's resource was handed on to play: the same as a download's answer. */
class ExternalPlayCallback extends ExternalDownloadCallback {
	ExternalPlayCallback(CommentActivity activity) {
		super(activity);
	}
}
