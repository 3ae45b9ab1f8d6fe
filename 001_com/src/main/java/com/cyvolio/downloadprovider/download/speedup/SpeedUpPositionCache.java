package com.cyvolio.downloadprovider.download.speedup;

import java.util.HashMap;
import java.util.Map;

/**
 * Where each task's speed-up began and ended on its progress bar (pixels), kept while the app runs
 * so that a re-bound bar shows the same orange run.
 */
final class SpeedUpPositionCache {
    static final class Positions {
        float startPosition;
        /** Set once the task's speed-up is over; 0 while it runs. */
        float stopPosition;
    }

    private static final Map<String, Positions> sPositions = new HashMap<String, Positions>();

    static synchronized Positions get(String taskId) {
        Positions p = sPositions.get(taskId);
        if (p == null) {
            p = new Positions();
            sPositions.put(taskId, p);
        }
        return p;
    }

    static synchronized boolean hasStartPosition(String taskId) {
        return sPositions.containsKey(taskId);
    }

    static synchronized void putStartPosition(String taskId, float position) {
        get(taskId).startPosition = position;
    }

    static synchronized boolean isSpeedUpFinished(String taskId) {
        Positions p = sPositions.get(taskId);
        return p != null && p.stopPosition > 0;
    }
}
