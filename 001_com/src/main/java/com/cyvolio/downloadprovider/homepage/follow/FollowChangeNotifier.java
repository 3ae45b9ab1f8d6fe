package com.cyvolio.downloadprovider.homepage.follow;

import java.util.ArrayList;
import java.util.List;

/** Tells the pages that listen when the user follows or stops following someone. */
public final class FollowChangeNotifier {
    private static FollowChangeNotifier instance;
    private final List<FollowChangeListener> listeners = new ArrayList<>();

    public static synchronized FollowChangeNotifier getInstance() {
        if (instance == null) {
            instance = new FollowChangeNotifier();
        }
        return instance;
    }

    public synchronized void addListener(FollowChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(FollowChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyFollowChanged(long userId, boolean followed) {
        List<FollowChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (FollowChangeListener l : copy) {
            l.onFollowChanged(userId, followed);
        }
    }
}
