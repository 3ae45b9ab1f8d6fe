package com.cyvolio.downloadprovider.notification.pushmessage;

import android.content.Context;

/** Holds the context the push notification is built and posted with (see PushMessageService). */
class PushNotificationHelper {
	final Context context;

	PushNotificationHelper(Context context) {
		this.context = context;
	}
}
