/*
 * Declares the system services the download code calls: the clock, the active network type,
 * package ownership checks, thread start, notifications posted and cancelled by id, and
 * broadcasts.
 */
package com.cyvolio.downloadprovider.service;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;

public interface SystemFacade {
    public long currentTimeMillis();

    public Integer getActiveNetworkType();

    public boolean userOwnsPackage(int uid, String packageName) throws PackageManager.NameNotFoundException;

    public void startThread(Thread thread);

    public void postNotification(long id, Notification notification);

    public void cancelNotification(long id);

    public void cancelAllNotifications();

    public void sendBroadcast(Intent intent);

}
