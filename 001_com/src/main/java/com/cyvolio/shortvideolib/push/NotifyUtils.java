package com.cyvolio.shortvideolib.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.cyvolio.shortvideolib.R;

/**
 * Builds the upload service's notifications on the SDK's own channel.
 */
public class NotifyUtils {
    private static final String CHANNEL_ID = "xlshortvideo_upload";

    public static int getSmallIcon() {
        return R.drawable.ic_launcher;
    }

    /**
     * autoUpdate: a notification that is updated in place (progress) alerts only once;
     * autoCancel: it goes away when tapped.
     */
    public static NotificationCompat.Builder buildNotification(Context context, int smallIcon, int largeIcon,
            String title, String text, String ticker, PendingIntent contentIntent, PendingIntent deleteIntent,
            RemoteViews contentView, Uri sound, long[] vibrate, boolean autoUpdate, boolean autoCancel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "短视频上传",
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setOnlyAlertOnce(autoUpdate)
                .setAutoCancel(autoCancel);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }
        if (contentView != null) {
            builder.setContent(contentView);
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        if (vibrate != null) {
            builder.setVibrate(vibrate);
        }
        return builder;
    }
}
