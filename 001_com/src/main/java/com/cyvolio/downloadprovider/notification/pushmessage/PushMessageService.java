/*
 * Runs a background service that polls for push messages and shows each one as a custom status-bar
 * notification. onCreate builds the notification helper and a poller wired to the callback made in
 * the constructor, then starts polling. notifyPushResult turns the pushData held by the service
 * into a notification whose tap opens ThunderBrowserActivity, then clears pushData. A boolean
 * under the "pushmessageservice" preferences records whether the service should always run.
 * onDestroy unregisters the poller's receiver and then ends the whole process.
 */
package com.cyvolio.downloadprovider.notification.pushmessage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.common.DrawableUtil;
import com.cyvolio.downloadprovider.util.SettingsHelper;
import com.cyvolio.downloadprovider.web.ThunderBrowserActivity;

public class PushMessageService extends Service {
    /**
     * Set in onCreate; notifyPushResult reads its context for the notification manager, intent and
     * views, so it cannot run before onCreate.
     */
    PushNotificationHelper notifyHelper;
    private PushMessagePoller pollHelper;
    private PollCallback pollCallback;
    /**
     * Must be filled before each notifyPushResult call, which reads it without a null check and
     * sets it back to null at the end.
     */
    PushMessage pushData;

    public PushMessageService() {
        pollCallback = new ServicePollCallback(this);
    }

    public static boolean isAlwaysRun(Context context) {
        // Returns true when the flag was never written; the key spelling must stay identical to
        // the one in setAlwaysRun or the two would use different entries.
        boolean isAlwaysRun = context.getSharedPreferences("pushmessageservice", Context.MODE_PRIVATE).getBoolean("isAwaysRun", true);
        TextUtils.isEmpty("getIsAwaysRun=" + isAlwaysRun);
        return isAlwaysRun;
    }

    public static void setAlwaysRun(Context context, boolean isAlwaysRun) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pushmessageservice", Context.MODE_PRIVATE).edit();
        edit.putBoolean("isAwaysRun", isAlwaysRun);
        // commit writes synchronously, so an isAlwaysRun call right after this sees the new value.
        edit.commit();
        TextUtils.isEmpty("setIsAlwaysRun=" + isAlwaysRun);
    }

    // Shows the notification for the current push message, then clears it
    static void notifyPushResult(PushMessageService service, String iconPath) {
        TextUtils.isEmpty("notifyPushResult iconPath=" + iconPath);
        PushTarget target = new PushTarget();
        // Any non-zero sniffer value counts as a sniffer push, which later sets the intent type
        // and adds the sniffer list to the extras.
        target.isSniffer = service.pushData.sniffer != 0;
        target.url = service.pushData.url;
        target.setSnifferList(service.pushData.snifferList);
        target.resId = service.pushData.resId;
        target.resTime = service.pushData.resTime;
        target.resType = service.pushData.resType;
        PushNotificationHelper helper = service.notifyHelper;
        String title = service.pushData.title;
        String content = service.pushData.content;
        Notification notification = new Notification();
        NotificationManager notificationManager = (NotificationManager) helper.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification.tickerText = title;
        notification.icon = 2130837661;
        // 0x10 is Notification.FLAG_AUTO_CANCEL, so tapping the notification dismisses it.
        notification.flags |= 0x10;
        notification.number = 0;
        // Sound is used only when app-wide suppression is off and the user setting is on; defaults
        // 1 is DEFAULT_SOUND, while 0 adds no default sound, vibration or light.
        if (!BrothersApplication.instance.isSoundSuppressed() && SettingsHelper.getInstance().isNotifySoundOn()) {
            notification.defaults = 1;
        } else {
            notification.defaults = 0;
        }
        Context context = helper.context;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(context, ThunderBrowserActivity.class);
        intent.setAction("android.intent.action.VIEW");
        if (target.isSniffer) {
            intent.setType("application/sniffer");
            bundle.putParcelableArrayList("list", target.snifferList);
        }
        bundle.putString("url", target.url);
        bundle.putInt("isRecommend", 1);
        bundle.putString("category", "pushed");
        bundle.putInt("resid", target.resId);
        bundle.putLong("restime", target.resTime);
        bundle.putString("restype", target.resType);
        TextUtils.isEmpty("createTargetIntent mIsSniffer=" + target.isSniffer + ",mUrl=" + target.url + ",mResid=" + target.resId + ",mTime="
                + target.resTime + ",mResType=" + target.resType);
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras, so a tap opens the latest push.
        notification.contentIntent = PendingIntent.getActivity(helper.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews views = new RemoteViews(helper.context.getPackageName(), 2130903190);
        Bitmap bitmap = null;
        // A null or empty path, or a failed load, falls back to the bundled image; otherwise the
        // bitmap is scaled to screen density, e.g. 48 pixels at 160 dpi becomes 96 pixels on a 320
        // dpi screen.
        if (iconPath != null && !iconPath.equals("")) {
            bitmap = DrawableUtil.loadBitmap(iconPath);
            if (bitmap != null) {
                DisplayMetrics displayMetrics = helper.context.getResources().getDisplayMetrics();
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getScaledWidth(displayMetrics),
                        bitmap.getScaledHeight(displayMetrics), true);
            }
        }
        if (bitmap == null) {
            views.setImageViewResource(2131362670, 2130838159);
        } else {
            views.setImageViewBitmap(2131362670, DrawableUtil.toIconBitmap(bitmap));
        }
        views.setTextViewText(2131362668, title);
        views.setTextViewText(2131362669, content);
        notification.contentView = views;
        // The fixed id makes each new push replace the previous notification instead of adding
        // another.
        notificationManager.notify(2003, notification);
        TextUtils.isEmpty("notifyMessage " + notification.tickerText);
        service.pushData = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        TextUtils.isEmpty("onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextUtils.isEmpty("onCreate");
        this.notifyHelper = new PushNotificationHelper(this);
        this.pollHelper = new PushMessagePoller(this, this.pollCallback);
        this.pollHelper.startPolling(60000);
    }

    @Override
    public void onDestroy() {
        TextUtils.isEmpty("onDestroy");
        super.onDestroy();
        PushMessagePoller poller = this.pollHelper;
        poller.context.unregisterReceiver(poller.receiver);
        this.pollHelper = null;
        // Ends the whole process, not only this service, so the receiver must be unregistered
        // before this point.
        Process.killProcess(Process.myPid());
    }
}
