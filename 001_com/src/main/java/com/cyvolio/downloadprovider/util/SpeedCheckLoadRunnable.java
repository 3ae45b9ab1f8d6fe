package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

/** Runs the test download (on its own thread). */
public class SpeedCheckLoadRunnable implements Runnable {

    private final NetworkSpeedCheck check;

    public SpeedCheckLoadRunnable(NetworkSpeedCheck check) {
        this.check = check;
    }

    @Override
    public void run() {
        BpUrlLoader loader = check.urlLoader;
        if (loader != null) {
            loader.run();
        }
    }
}
