package com.cyvolio.shortvideolib.fragment;

class RecordVideoFragment2$5$1 implements Runnable {
    final RecordVideoFragment2$5 task;

    RecordVideoFragment2$5$1(RecordVideoFragment2$5 task) {
        this.task = task;
    }

    /**
     * This runs on the UI thread. switchPending clears only after the click is handled.
     */
    @Override
    public void run() {
        this.task.fragment.handleRecordClick();
        this.task.fragment.switchPending.compareAndSet(true, false);
    }
}
