/*
 * On each connectivity change with a network available, replaces any pending alarm with one that
 * sends PushMessageService a reconnect action two minutes later.
 */
package com.cyvolio.downloadprovider.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyvolio.downloadprovider.notification.pushmessage.PushMessageService;
import com.cyvolio.downloadprovider.util.NetworkUtil;

public class NetworkReceiver extends BroadcastReceiver {
	private static String TAG = "NetworkReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "NetworkReceiver onReceive:" + intent.getAction());
		String action = intent.getAction();
		if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			if (NetworkUtil.isNetworkAvailable(context)) {
				// Schedules PushMessageService's reconnect action two minutes from now (2 × 60 × 1000
				// ms).
				long recoverTime = System.currentTimeMillis() + (2 * 60 * 1000);
				Intent alarmtime = new Intent();
				alarmtime.setClass(context, PushMessageService.class);
				alarmtime.setAction("com.cyvolio.reconnect");
				// Request code 0 with the same component and action gives the same PendingIntent
				// each time, so the cancel below drops the earlier alarm and repeated changes
				// leave only one.
				PendingIntent alarmSender = PendingIntent.getService(context, 0,
						alarmtime, 0);
				AlarmManager am = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				am.cancel(alarmSender);
				// RTC_WAKEUP counts wall-clock time and wakes the device when the alarm fires.
				am.set(AlarmManager.RTC_WAKEUP, recoverTime, alarmSender);
			}
		}
	}

}
