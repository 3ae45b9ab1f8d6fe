package com.cyvolio.stat;

import android.content.Context;
import android.content.IntentFilter;

/** The SDK's receivers of SIM and Wi-Fi changes, and the thread they work on. */
final class ReceiverRegistry {
	final Context context;
	RegistryWorker worker;
	SimStateReceiver simReceiver;
	WifiStateReceiver wifiReceiver;
	IntentFilter simFilter;
	IntentFilter wifiFilter;

	ReceiverRegistry(Context context) {
		this.context = context;
	}
}
