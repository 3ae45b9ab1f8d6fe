package com.cyvolio.downloadprovider.app;

/** Leaves WeiboResource. */
final class ExitCallback implements Runnable {
    final WeiboResource activity;

    ExitCallback(WeiboResource activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
