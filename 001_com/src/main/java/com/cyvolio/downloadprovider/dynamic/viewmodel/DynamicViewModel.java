package com.cyvolio.downloadprovider.dynamic.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The dynamic tab's shared state: the red points of its tabs (a list of RedPoint) as they come
 * in; the tab page observes it.
 */
public class DynamicViewModel {
    /** One red point: its kind ("message", "follow" or "living") and how many it counts. */
    public static class RedPoint {
        public final String type;
        public final int count;

        public RedPoint(String type, int count) {
            this.type = type;
            this.count = count;
        }
    }

    private static DynamicViewModel sInstance;

    public final MutableLiveData<List<RedPoint>> redPointData = new MutableLiveData<List<RedPoint>>();

    public static synchronized DynamicViewModel getInstance() {
        if (sInstance == null) {
            sInstance = new DynamicViewModel();
        }
        return sInstance;
    }
}
