package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

/** The test download failed: the check ends with CHECK_ERROR and the paused tasks go on. */
public class SpeedCheckErrorListener implements BpUrlLoader.IBpOnUrlLoaderErrorListener {

    private final NetworkSpeedCheck check;

    public SpeedCheckErrorListener(NetworkSpeedCheck check) {
        this.check = check;
    }

    @Override
    public void onError(int errCode, BpUrlLoader loader) {
        if (check.listener != null) {
            check.listener.onCheckResult(NetworkSpeedCheck.CHECK_ERROR, 0L);
        }
        if (check.taskIds != null) {
            check.restartPausedTasks();
        }
        check.resetState();
    }
}
