package com.cyvolio.fileexplorer.monitor.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.view.SimpleLockPatternActivity;

/** The explorer's notices in the status bar ("private_folder": the private folder is here; a tap opens its lock). */
public class NotifyUtils {

    public static void postNotification(Context context, String type) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || !"private_folder".equals(type)) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("file_explorer", context.getString(R.string.private_files), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "file_explorer");
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, SimpleLockPatternActivity.class);
        intent.putExtra("action_3rd", "action_open_private_folder");
        builder.setSmallIcon(android.R.drawable.ic_lock_lock)
                .setContentTitle(context.getString(R.string.private_files))
                .setContentText(context.getString(R.string.private_toast_hint3))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(type.hashCode(), builder.build());
    }
}
