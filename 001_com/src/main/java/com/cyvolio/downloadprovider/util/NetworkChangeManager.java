package com.cyvolio.downloadprovider.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners of each connectivity change. It listens to the system's connectivity
 * broadcast while it has listeners.
 */
public final class NetworkChangeManager {

    public interface OnNetworkChangeListener {
        void onNetworkChange();
    }

    private static final CopyOnWriteArrayList<OnNetworkChangeListener> sListeners =
            new CopyOnWriteArrayList<OnNetworkChangeListener>();
    private static Context sContext;
    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (OnNetworkChangeListener listener : sListeners) {
                listener.onNetworkChange();
            }
        }
    };

    private NetworkChangeManager() {
    }

    public static synchronized void addListener(OnNetworkChangeListener listener) {
        if (listener == null || !sListeners.addIfAbsent(listener) || sContext != null) {
            return;
        }
        sContext = BrothersApplication.getInstance();
        if (sContext != null) {
            sContext.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void removeListener(OnNetworkChangeListener listener) {
        sListeners.remove(listener);
        if (sListeners.isEmpty() && sContext != null) {
            sContext.unregisterReceiver(sReceiver);
            sContext = null;
        }
    }
}
