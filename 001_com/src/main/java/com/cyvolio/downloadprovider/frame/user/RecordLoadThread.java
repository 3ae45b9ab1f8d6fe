package com.cyvolio.downloadprovider.frame.user;

import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordManager;

/** Reads the last videos played, off the main thread, and hands them to the screen as message 1. */
final class RecordLoadThread extends Thread {
    private final ActivityMyRecord activity;

    RecordLoadThread(ActivityMyRecord activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // at most three, as the books
        activity.taskObserver.obtainMessage(RecordEventListener.MSG_RECORDS_LOADED,
                PlayRecordManager.getInstance().getRecords(3)).sendToTarget();
    }
}
