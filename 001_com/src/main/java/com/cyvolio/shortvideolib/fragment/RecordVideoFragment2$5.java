package com.cyvolio.shortvideolib.fragment;

import android.app.Activity;

class RecordVideoFragment2$5 implements Runnable {
  final RecordVideoFragment2 fragment;

  RecordVideoFragment2$5(RecordVideoFragment2 fragment) {
    this.fragment = fragment;
  }

  /**
   * Sleeps 300 ms off the UI thread before posting the click. An interrupt skips the posted click
   * entirely.
   */
  @Override
  public void run() {
    try {
      Thread.sleep(300L);
      Activity activity = this.fragment.getActivity();
      if (activity != null) {
        activity.runOnUiThread(new RecordVideoFragment2$5$1(this));
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

  }
}
