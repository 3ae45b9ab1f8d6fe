package com.cyvolio.shortvideolib.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Named pools of the music screens: one pool per type and number.
 */
public class ThreadPoolManager {
    public enum POOL_TYPE {
        CACHE,
        SINGLE
    }

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final Map<String, ExecutorService> pools = new HashMap<String, ExecutorService>();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public synchronized ExecutorService getPool(POOL_TYPE type, int number) {
        String key = type + "#" + number;
        ExecutorService pool = pools.get(key);
        if (pool == null) {
            pool = type == POOL_TYPE.CACHE ? Executors.newCachedThreadPool() : Executors.newSingleThreadExecutor();
            pools.put(key, pool);
        }
        return pool;
    }
}
