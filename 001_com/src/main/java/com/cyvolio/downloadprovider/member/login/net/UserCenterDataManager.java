package com.cyvolio.downloadprovider.member.login.net;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the user center's counts (rewards, coupons, growth points) for the pages that show them;
 * -1 means the count is not known. A load tells the registered handlers (message 3000) to read the
 * counts again. No server of this app answers these counts, so they stay unknown.
 */
public final class UserCenterDataManager {
    public static final int MSG_REFRESH_DATA = 3000;

    private static UserCenterDataManager sInstance;

    private final CopyOnWriteArrayList<Handler> handlers = new CopyOnWriteArrayList<Handler>();
    private int rewardCount = -1;
    private int couponCount = -1;
    private int growthCount = -1;

    public static synchronized UserCenterDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserCenterDataManager();
        }
        return sInstance;
    }

    public synchronized void init() {
        rewardCount = -1;
        couponCount = -1;
        growthCount = -1;
    }

    public synchronized void release() {
        handlers.clear();
    }

    public void addHandler(Handler handler) {
        if (handler != null) {
            handlers.addIfAbsent(handler);
        }
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    public synchronized int getRewardCount() {
        return rewardCount;
    }

    public synchronized int getCouponCount() {
        return couponCount;
    }

    public synchronized int getGrowthCount() {
        return growthCount;
    }

    public void loadRewardCount() {
        notifyHandlers();
    }

    public void loadCouponCount() {
        notifyHandlers();
    }

    public void loadGrowthCount() {
        notifyHandlers();
    }

    private void notifyHandlers() {
        for (Handler h : handlers) {
            h.obtainMessage(MSG_REFRESH_DATA).sendToTarget();
        }
    }
}
