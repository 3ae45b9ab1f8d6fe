package com.cyvolio.downloadprovider.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's network-change broadcast, handed to the registered listeners; the system receiver is
 * registered with the first listener and let go with the last.
 */
public final class XLBroadcast {
    public interface XLBroadcastListener {
        void onReceive(Context context, Intent intent);
    }

    private static final CopyOnWriteArrayList<XLBroadcastListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static BroadcastReceiver receiver;

    private XLBroadcast() {
    }

    public static synchronized void registerBroadcastListener(XLBroadcastListener listener) {
        if (listener == null || !LISTENERS.addIfAbsent(listener) || receiver != null) {
            return;
        }
        Context context = BrothersApplication.getInstance();
        if (context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                for (XLBroadcastListener l : LISTENERS) {
                    l.onReceive(c, intent);
                }
            }
        };
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized void unregisterBroadcastListener(XLBroadcastListener listener) {
        LISTENERS.remove(listener);
        if (LISTENERS.isEmpty() && receiver != null) {
            BrothersApplication.getInstance().getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
