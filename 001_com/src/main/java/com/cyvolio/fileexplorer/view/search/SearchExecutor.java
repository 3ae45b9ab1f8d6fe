package com.cyvolio.fileexplorer.view.search;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the explorer's background work (searches, cloud requests) one at a time, off the main thread. */
public class SearchExecutor {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
