package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.util.List;
import java.util.Map;

/**
 * The test download ended: the speed is the bytes over the whole seconds it took (rounded, 0 for
 * under half a second), the paused tasks go on and the check is over.
 */
public class SpeedCheckCompleteListener implements BpUrlLoader.IBpOnUrlLoaderCompleteListener {

    private final NetworkSpeedCheck check;

    public SpeedCheckCompleteListener(NetworkSpeedCheck check) {
        this.check = check;
    }

    @Override
    public void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BpUrlLoader loader) {
        check.endTime = System.currentTimeMillis();
        long costSeconds = (long) ((check.endTime - check.startTime) / 1000.0D + 0.5D);
        if (check.listener != null) {
            check.listener.onCheckResult(NetworkSpeedCheck.CHECK_OK,
                    costSeconds != 0L ? check.downloadedBytes / costSeconds : 0L);
        }
        if (check.taskIds != null) {
            check.restartPausedTasks();
        }
        check.resetState();
    }
}
