package com.cyvolio.downloadprovider.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the storage card is mounted or taken away. It listens to the system
 * while it has a listener.
 */
public final class StorageStateMonitor {
	private static final List<StorageStateListener> listeners = new ArrayList<StorageStateListener>();
	private static BroadcastReceiver receiver;

	private StorageStateMonitor() {
	}

	public static synchronized void addListener(StorageStateListener listener) {
		if (listener == null || listeners.contains(listener)) {
			return;
		}
		listeners.add(listener);
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					notifyListeners(Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()));
				}
			};
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			filter.addDataScheme("file");
			BrothersApplication.getInstance().getApplicationContext().registerReceiver(receiver, filter);
		}
	}

	public static synchronized void removeListener(StorageStateListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty() && receiver != null) {
			BrothersApplication.getInstance().getApplicationContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	static void notifyListeners(boolean available) {
		List<StorageStateListener> copy;
		synchronized (StorageStateMonitor.class) {
			copy = new ArrayList<StorageStateListener>(listeners);
		}
		for (StorageStateListener listener : copy) {
			listener.onStorageStateChanged(available);
		}
	}
}
