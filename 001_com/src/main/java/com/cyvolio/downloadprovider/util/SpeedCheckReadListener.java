package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

/** Counts the bytes of the test download. */
public class SpeedCheckReadListener implements BpUrlLoader.IBpOnUrlLoaderReadListener {

    private final NetworkSpeedCheck check;

    public SpeedCheckReadListener(NetworkSpeedCheck check) {
        this.check = check;
    }

    @Override
    public void onRead(byte[] buffer, int length, BpUrlLoader loader) {
        if (length > 0) {
            check.downloadedBytes += length;
        }
    }
}
