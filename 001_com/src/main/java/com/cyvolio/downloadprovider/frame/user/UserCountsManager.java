package com.cyvolio.downloadprovider.frame.user;

/** Holds the signed-in user's points as the points server last answered them. */
final class UserCountsManager {
    private static UserCountsManager sInstance;

    final String logTag = "UserCountsManager";
    private int points = -1;

    static synchronized UserCountsManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserCountsManager();
        }
        return sInstance;
    }

    synchronized int getPoints() {
        return points;
    }

    synchronized void setPoints(int points) {
        this.points = points;
    }
}
