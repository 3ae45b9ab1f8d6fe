package com.cyvolio.downloadprovider.homepage.follow;

/** The feed and list pages' name for FollowChangeNotifier: their listeners hear each follow and unfollow. */
public final class FollowListenerRegistry {
    private static FollowListenerRegistry instance;

    public static synchronized FollowListenerRegistry getInstance() {
        if (instance == null) {
            instance = new FollowListenerRegistry();
        }
        return instance;
    }

    public void addListener(FollowListener listener) {
        FollowChangeNotifier.getInstance().addListener(listener);
    }

    public void removeListener(FollowListener listener) {
        FollowChangeNotifier.getInstance().removeListener(listener);
    }

    public void registerListener(FollowListener listener) {
        addListener(listener);
    }

    public void unregisterListener(FollowListener listener) {
        removeListener(listener);
    }
}
