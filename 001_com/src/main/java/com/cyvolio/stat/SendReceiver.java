package com.cyvolio.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** On the send alarm, or when the network comes back, uploads now and sets the next alarm. */
final class SendReceiver extends BroadcastReceiver {
	private final SendAlarm mAlarm;

	SendReceiver(SendAlarm alarm) {
		mAlarm = alarm;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (SendAlarm.ACTION_SEND.equals(intent.getAction())) {
			mAlarm.setAlarm(mAlarm.nextSendTime(false));
		}
		if (StatUtil.isNetworkAvailable(context)) {
			mAlarm.scheduler.scheduleUpload(1);
		}
	}
}
