package com.cyvolio.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/** Wi-Fi turned on: asks for a send, so that the Wi-Fi-only events go out. */
final class WifiStateReceiver extends BroadcastReceiver {
	private final ReceiverRegistry mRegistry;

	WifiStateReceiver(ReceiverRegistry registry) {
		mRegistry = registry;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
		if (state == WifiManager.WIFI_STATE_ENABLED) {
			mRegistry.context.sendBroadcast(new Intent(SendAlarm.ACTION_SEND).setPackage(mRegistry.context.getPackageName()));
		}
	}
}
