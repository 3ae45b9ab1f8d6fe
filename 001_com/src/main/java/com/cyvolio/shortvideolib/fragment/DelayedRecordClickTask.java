/*
 * Waits 300 ms on whichever thread runs it, then posts a RecordClickTask to the UI thread if the
 * fragment is still attached to an activity; an interrupt prints a trace and no click happens.
 */
package com.cyvolio.shortvideolib.fragment;

import android.app.Activity;

class DelayedRecordClickTask implements Runnable {
  final RecordVideoFragment2 fragment;

  DelayedRecordClickTask(RecordVideoFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(300L);
      Activity activity = this.fragment.getActivity();
      if (activity != null) {
        activity.runOnUiThread(new RecordClickTask(this));
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

  }
}
