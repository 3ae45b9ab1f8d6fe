package com.cyvolio.downloadprovider.notification.pushmessage;

/** What the push poller hands on: a new pushed resource, then the path of its fetched icon. */
interface PollCallback {
	void onPushMessage(PushMessage message);

	/** iconPath is null when the resource has no icon or it could not be fetched. */
	void onIconReady(String iconPath);
}
