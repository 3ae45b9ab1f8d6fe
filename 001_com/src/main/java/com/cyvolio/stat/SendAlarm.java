package com.cyvolio.stat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** The alarm that wakes the uploader (and the receiver it goes to). */
final class SendAlarm {
	static final String ACTION_SEND = "com.qihoo360.launcher.stat.INTENT_ACTIONS_SEND";

	final UploadScheduler scheduler;
	final Context context;
	IntentFilter filter;
	SendReceiver receiver;

	SendAlarm(UploadScheduler scheduler) {
		this.scheduler = scheduler;
		this.context = scheduler.context;
	}

	/** The first send a minute from now, later ones a send interval apart. */
	long nextSendTime(boolean first) {
		return System.currentTimeMillis() + (first ? 60000L : EventConfig.getEventUploadMinSendInterval(context));
	}

	void setAlarm(long at) {
		Intent intent = new Intent(ACTION_SEND);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (am != null) {
			am.set(AlarmManager.RTC, at, pi);
		}
	}
}
