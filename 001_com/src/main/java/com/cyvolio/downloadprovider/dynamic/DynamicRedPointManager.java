package com.cyvolio.downloadprovider.dynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether new messages or new follow posts came in since the dynamic tab was last chosen (the
 * tab picks its child tab by them), and the follow tab's red points.
 */
public class DynamicRedPointManager {
    public static boolean hasNewMessage = false;
    public static boolean hasNewFollow = false;

    private static DynamicRedPointManager sInstance;

    private final List<Object> followRedPoints = new ArrayList<Object>();

    public static synchronized DynamicRedPointManager getInstance() {
        if (sInstance == null) {
            sInstance = new DynamicRedPointManager();
        }
        return sInstance;
    }

    public synchronized void updateFollowRedPoints(List<?> points) {
        followRedPoints.clear();
        if (points != null) {
            followRedPoints.addAll(points);
        }
    }
}
