package com.cyvolio.tdlive.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device as the live rooms need it: whether it can record (a microphone), and when its
 * screen goes off (lost) and on again (restored), from the system's screen broadcasts.
 */
public class DeviceUtil {

    public static abstract class Listener {
        public void onRestored(int code) {
        }

        public void onLost() {
        }
    }

    private static DeviceUtil instance;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private boolean registered;

    public static synchronized DeviceUtil getInstance() {
        if (instance == null) {
            instance = new DeviceUtil();
        }
        return instance;
    }

    public static boolean supportsRecord(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    public void start(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean on = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
                for (Listener l : listeners) {
                    if (on) {
                        l.onRestored(0);
                    } else {
                        l.onLost();
                    }
                }
            }
        }, filter);
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
