package com.cyvolio.downloadprovider.lifecycle.visibility;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the app is in sight: it counts the app's started screens and tells its listeners when
 * the first one starts or the last one stops. Listeners are told on the main thread.
 */
public final class VisibilityManager implements Application.ActivityLifecycleCallbacks {
    private static VisibilityManager instance;
    private final List<VisibilityListener> listeners = new ArrayList<>();
    private int startedScreens;

    public static synchronized VisibilityManager getInstance() {
        if (instance == null) {
            instance = new VisibilityManager();
            BrothersApplication.getInstance().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public synchronized void register(VisibilityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(VisibilityListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isRegistered(VisibilityListener listener) {
        return listeners.contains(listener);
    }

    private void notifyVisibility(boolean visible) {
        List<VisibilityListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (VisibilityListener l : copy) {
            l.onVisibilityChanged(visible);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedScreens++ == 0) {
            notifyVisibility(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedScreens > 0 && --startedScreens == 0) {
            notifyVisibility(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
