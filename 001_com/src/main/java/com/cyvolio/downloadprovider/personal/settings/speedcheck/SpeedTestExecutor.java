package com.cyvolio.downloadprovider.personal.settings.speedcheck;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the speed tests' work off the main thread, one after another: the work, then its callback. */
final class SpeedTestExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private SpeedTestExecutor() {
    }

    static void execute(final Runnable work, final Runnable callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                work.run();
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }
}
