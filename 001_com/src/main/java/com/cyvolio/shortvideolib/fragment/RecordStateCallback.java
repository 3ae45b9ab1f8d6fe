/*
 * Keeps the record fragment in step with the recorder's events. Progress stores the duration and
 * drives the progress bar unless switchPending is set, and calls stopForPublish once maxDuration
 * is reached. A finished part sets the state to PAUSE, and full completion resets it to STOP and
 * opens publishing if pendingPublish was set.
 */
package com.cyvolio.shortvideolib.fragment;

import android.view.View;

import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.cyvolio.downloadprovider.util.DebugLog;

import java.util.Date;

class RecordStateCallback implements RecorderCallback {
  final RecordVideoFragment2 fragment;

  RecordStateCallback(RecordVideoFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void poorCpu() {
  }

  @Override
  public void onPartCompletion(long duration) {
    DebugLog.i("RecorderCallback", "onPartCompletion-----" + duration);
    DebugLog.i("RecorderCallback", "onPartCompletion  " + (new Date()).getTime());
    // A part that ends during a stop skips the pause UI; stopping is then cleared so the next part
    // updates it again.
    if(!this.fragment.stopping) {
      this.fragment.updatePauseUi();
    }

    this.fragment.stopping = false;
    this.fragment.canRecord = true;
    this.fragment.recordState = RecordVideoFragment2.RecordState.PAUSE;
    // With resumePending set, stopRecording runs once the state is PAUSE, and the flag is cleared
    // so it runs only once.
    if(this.fragment.resumePending) {
      this.fragment.stopRecording();
      this.fragment.resumePending = false;
    }

    this.fragment.onRecordPartCompleted();
  }

  @Override
  public void onError(RecorderInterface.ReturnCode code) {
    DebugLog.i("RecorderCallback", "onError-----" + code);
  }

  @Override
  public void onProgress(long duration) {
    DebugLog.i("RecorderCallback", "onProgress-----------" + duration);
    // The limit is checked against the duration stored by the previous callback, so with
    // maxDuration 15000 a callback reporting 15000 is stored and shown, and the next one calls
    // stopForPublish.
    if(this.fragment.recordDuration >= this.fragment.maxDuration) {
      this.fragment.stopForPublish();
    } else {
      this.fragment.recordDuration = duration;
      this.fragment.elapsedSeconds = this.fragment.recordDuration;
      if(!this.fragment.switchPending.get()) {
        this.fragment.recordProgress.setProgress((int)this.fragment.recordDuration);
        this.fragment.refreshButtons();
      }

    }
  }

  /**
   * pendingPublish is cleared whether or not publishing opened. The countdown switch comes back
   * off and the camera switch is shown again.
   */
  @Override
  public void OnCompletion() {
    DebugLog.i("RecorderCallback", "OnCompletion" + (new Date()).getTime());
    this.fragment.recordState = RecordVideoFragment2.RecordState.STOP;
    this.fragment.recordLengthSnapshot = 0L;
    if(this.fragment.pendingPublish) {
      this.fragment.openPublishActivity();
    }

    this.fragment.pendingPublish = false;
    this.fragment.countdownSwitch.setVisibility(View.VISIBLE);
    this.fragment.countdownSwitch.setActivated(false);
    this.fragment.switchCameraButton.setVisibility(View.VISIBLE);
  }
}
