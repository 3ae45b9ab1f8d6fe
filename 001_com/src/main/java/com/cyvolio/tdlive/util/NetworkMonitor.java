package com.cyvolio.tdlive.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its callbacks when the network comes up or goes away, from the system's connectivity
 * broadcast (registered once started with a context).
 */
public class NetworkMonitor {

    public static abstract class Callback {
        public void onConnected() {
        }

        public void onDisconnected() {
        }
    }

    private static NetworkMonitor instance;

    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
    private boolean registered;
    private Boolean connected;

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    /** Listens to the system's connectivity changes from now on. */
    public void start(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        final Context app = context.getApplicationContext();
        connected = ContextChecker.isNetworkAvailable(app);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onNetworkChanged(ContextChecker.isNetworkAvailable(app));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    void onNetworkChanged(boolean nowConnected) {
        if (connected != null && connected == nowConnected) {
            return;
        }
        connected = nowConnected;
        for (Callback c : callbacks) {
            if (nowConnected) {
                c.onConnected();
            } else {
                c.onDisconnected();
            }
        }
    }

    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }
}
