package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/** The test download answered: timing starts, and each second the current speed is told. */
public class SpeedCheckResponseListener implements BpUrlLoader.IBpOnResponseListener {

    private final NetworkSpeedCheck check;

    public SpeedCheckResponseListener(NetworkSpeedCheck check) {
        this.check = check;
    }

    @Override
    public void onResponse(int respCode, Map<String, List<String>> respHeaders, BpUrlLoader loader) {
        NetworkSpeedCheck.markDownloadStarted(check);
        check.startTime = System.currentTimeMillis();
        check.tickTime = check.startTime;
        check.lastDownloadedBytes = 0L;
        if (check.listener != null) {
            check.listener.onCheckStart();
        }
        check.timer = new Timer();
        check.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long bytes = check.downloadedBytes;
                check.currentSpeed = (int) (bytes - check.lastDownloadedBytes);
                check.lastDownloadedBytes = bytes;
                check.tickTime = System.currentTimeMillis();
                NetworkSpeedCheck$INetworkSpeedCheckListener l = check.listener;
                if (l != null) {
                    l.onCurrentSpeed(check.currentSpeed);
                }
            }
        }, 1000L, 1000L);
    }
}
