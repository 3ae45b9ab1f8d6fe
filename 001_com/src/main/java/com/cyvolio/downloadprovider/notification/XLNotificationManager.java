package com.cyvolio.downloadprovider.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The app's notifications in the status bar: the PC transfer's "file received" one (a tap opens
 * the transfer file list, which clears it) and clearing all of the app's.
 */
public class XLNotificationManager {
	public static final int TRANSFER_NOTIFICATION_ID = 2004;
	private static final String TRANSFER_CHANNEL_ID = "transfer";
	private static XLNotificationManager instance;
	private final Context context;
	private final NotificationManager manager;

	private XLNotificationManager(Context context) {
		this.context = context.getApplicationContext();
		this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static synchronized XLNotificationManager getInstance(Context context) {
		if (instance == null) {
			instance = new XLNotificationManager(context);
		}
		return instance;
	}

	/** Posts (or replaces) the transfer notification; a tap starts the given intent. */
	public void showTransferNotification(String title, String text, Intent target) {
		target.putExtra("extra_need_clear_notify", true);
		target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pending = PendingIntent.getActivity(context, TRANSFER_NOTIFICATION_ID, target,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(TRANSFER_CHANNEL_ID, "File transfer",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, TRANSFER_CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Notification notification = builder
				.setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setContentTitle(title)
				.setContentText(text)
				.setTicker(title)
				.setAutoCancel(true)
				.setContentIntent(pending)
				.build();
		manager.notify(TRANSFER_NOTIFICATION_ID, notification);
	}

	public void cancelTransferNotification() {
		manager.cancel(TRANSFER_NOTIFICATION_ID);
	}

	public void clearNotifications() {
		manager.cancelAll();
	}
}
