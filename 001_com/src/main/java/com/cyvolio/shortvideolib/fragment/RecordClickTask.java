/*
 * Runs on the UI thread after DelayedRecordClickTask's pause: performs the record click, then
 * clears switchPending so progress updates reach the progress bar again.
 */
package com.cyvolio.shortvideolib.fragment;

class RecordClickTask implements Runnable {
    final DelayedRecordClickTask task;

    RecordClickTask(DelayedRecordClickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.handleRecordClick();
        this.task.fragment.switchPending.compareAndSet(true, false);
    }
}
