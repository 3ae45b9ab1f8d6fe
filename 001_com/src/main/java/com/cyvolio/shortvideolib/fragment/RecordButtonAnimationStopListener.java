/*
 * Holds the record fragment and a play-layout flag for the record button animation; its stop
 * callback takes no action, so nothing changes when the animation ends.
 */
package com.cyvolio.shortvideolib.fragment;

import com.cyvolio.shortvideolib.view.viewanimator.AnimationListener;

class RecordButtonAnimationStopListener implements AnimationListener.Stop {
  final RecordVideoFragment2 fragment;
  final boolean showPlayLayout;

  RecordButtonAnimationStopListener(RecordVideoFragment2 fragment, boolean showPlayLayout) {
    this.fragment = fragment;
    this.showPlayLayout = showPlayLayout;
  }

  @Override
  public void onStop() {
  }
}
