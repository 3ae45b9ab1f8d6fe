package com.cyvolio.downloadprovider.result;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the results that a screen gets on to the listeners waiting for one (e.g. a web page's request). */
public final class ActivityResultManager {
    public interface ResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final ActivityResultManager INSTANCE = new ActivityResultManager();
    private final CopyOnWriteArrayList<ResultListener> listeners = new CopyOnWriteArrayList<>();

    private ActivityResultManager() {
    }

    public static ActivityResultManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ResultListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ResultListener listener) {
        listeners.remove(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ResultListener l : listeners) {
            l.onActivityResult(requestCode, resultCode, data);
        }
    }
}
