package com.cyvolio.fileexplorer.cloud;

/** Resets the lock pattern with a recovery code in the background. */
public final class ResetLockTask implements Runnable {
    private final CloudApi api;
    private final String token;
    private final String pattern;

    public ResetLockTask(CloudApi api, String token, String pattern) {
        this.api = api;
        this.token = token;
        this.pattern = pattern;
    }

    @Override
    public void run() {
        api.resetLock(token, pattern);
    }
}
