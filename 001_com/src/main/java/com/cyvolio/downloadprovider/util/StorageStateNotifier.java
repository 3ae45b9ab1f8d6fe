package com.cyvolio.downloadprovider.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners when a storage card is mounted, unmounted or removed. */
public class StorageStateNotifier {

    public interface Listener {
        void onStorageStateChanged();
    }

    private static final List<Listener> listeners = new ArrayList<Listener>();
    private static BroadcastReceiver receiver;

    public static synchronized void register(Listener listener) {
        listeners.add(listener);
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    List<Listener> copy;
                    synchronized (StorageStateNotifier.class) {
                        copy = new ArrayList<Listener>(listeners);
                    }
                    for (Listener l : copy) {
                        l.onStorageStateChanged();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_EJECT);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            filter.addDataScheme("file");
            BrothersApplication.getInstance().registerReceiver(receiver, filter);
        }
    }

    public static synchronized void unregister(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && receiver != null) {
            BrothersApplication.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
