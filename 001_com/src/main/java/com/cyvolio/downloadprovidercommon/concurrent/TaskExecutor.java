package com.cyvolio.downloadprovidercommon.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread on a shared pool. */
public class TaskExecutor {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        if (task != null) {
            POOL.execute(task);
        }
    }
}
