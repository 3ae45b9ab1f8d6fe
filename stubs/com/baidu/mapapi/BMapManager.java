// Stand-in for the Baidu map SDK (not served by a registry): a map/location SDK, not rebuilt.
// The app's code runs through it: listeners are kept and removed, but no map service is reached
// here, so no location fix is ever delivered.
package com.baidu.mapapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BMapManager {

    /** Keeps the location listeners and the notify interval that the app asks for. */
    public static class MKLocationManager {
        final List<LocationListener> listeners = new ArrayList<LocationListener>();
        int maxSeconds;
        int minSeconds;

        public boolean setNotifyInternal(int maxSecond, int minSecond) {
            if (minSecond <= 0 || maxSecond < minSecond) {
                return false;
            }
            maxSeconds = maxSecond;
            minSeconds = minSecond;
            return true;
        }

        public void requestLocationUpdates(LocationListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeUpdates(LocationListener listener) {
            listeners.remove(listener);
        }

        public boolean enableProvider(int provider) {
            return false;
        }

        public boolean disableProvider(int provider) {
            return true;
        }
    }

    private final MKLocationManager locationManager = new MKLocationManager();

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }

    public MKLocationManager getLocationManager() {
        return locationManager;
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    public void destroy() {
        locationManager.listeners.clear();
    }
}
