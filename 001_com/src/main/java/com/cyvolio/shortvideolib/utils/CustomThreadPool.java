package com.cyvolio.shortvideolib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background work: on a shared pool, or on the executor the caller gives.
 */
public class CustomThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void asyncWork(Runnable work) {
        POOL.execute(work);
    }

    public static void asyncWork(Runnable work, ExecutorService executor) {
        executor.execute(work);
    }
}
