package com.cyvolio.fileexplorer.cloud;

/** Sets the lock's recovery email (with the stored pattern) in the background. */
public final class CreateLockTask implements Runnable {
    private final CloudApi api;
    private final String pattern;
    private final String email;

    public CreateLockTask(CloudApi api, String pattern, String email) {
        this.api = api;
        this.pattern = pattern;
        this.email = email;
    }

    @Override
    public void run() {
        api.createLock(pattern, email);
    }
}
