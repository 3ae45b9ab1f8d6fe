package com.cyvolio.fileexplorer.cloud;

/** Changes the cloud's copy of the lock pattern in the background. */
public final class UpdateLockTask implements Runnable {
    private final CloudApi api;
    private final String oldPattern;
    private final String newPattern;

    public UpdateLockTask(CloudApi api, String oldPattern, String newPattern) {
        this.api = api;
        this.oldPattern = oldPattern;
        this.newPattern = newPattern;
    }

    @Override
    public void run() {
        api.updateLock(oldPattern, newPattern);
    }
}
