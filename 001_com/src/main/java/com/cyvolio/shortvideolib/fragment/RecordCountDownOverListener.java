/*
 * When the countdown ends, clears its views and starts a recording from STOP or resumes one from
 * PAUSE, then turns the countdown off so the next permitted record press records at once.
 */
package com.cyvolio.shortvideolib.fragment;

import com.common.countdown.CountDownController;

class RecordCountDownOverListener implements CountDownController.OnCountDownOverListener {
  final RecordVideoFragment2 fragment;

  RecordCountDownOverListener(RecordVideoFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCountDownOver() {
    this.fragment.resetCountdownViews();
    if(this.fragment.recordState == RecordVideoFragment2.RecordState.STOP) {
      this.fragment.startRecording();
    }

    if(this.fragment.recordState == RecordVideoFragment2.RecordState.PAUSE) {
      this.fragment.resumeRecording();
    }

    this.fragment.countdown.enabled = false;
  }
}
