package com.cyvolio.downloadprovider.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The system calls of the download service, on the real system.
 */
class RealSystemFacade implements SystemFacade {
	private final Context mContext;
	private final NotificationManager mNotificationManager;

	RealSystemFacade(Context context) {
		mContext = context;
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	/** The type of the connected network (ConnectivityManager.TYPE_*), or null when none. */
	@Override
	public Integer getActiveNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
		return info != null && info.isConnected() ? info.getType() : null;
	}

	@Override
	public boolean userOwnsPackage(int uid, String packageName) throws PackageManager.NameNotFoundException {
		ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(packageName, 0);
		return info.uid == uid;
	}

	@Override
	public void startThread(Thread thread) {
		thread.start();
	}

	@Override
	public void postNotification(long id, Notification notification) {
		mNotificationManager.notify((int) id, notification);
	}

	@Override
	public void cancelNotification(long id) {
		mNotificationManager.cancel((int) id);
	}

	@Override
	public void cancelAllNotifications() {
		mNotificationManager.cancelAll();
	}

	@Override
	public void sendBroadcast(Intent intent) {
		mContext.sendBroadcast(intent);
	}
}
