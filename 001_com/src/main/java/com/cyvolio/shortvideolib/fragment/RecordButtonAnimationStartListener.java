package com.cyvolio.shortvideolib.fragment;

import android.view.View;

import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.shortvideolib.view.viewanimator.AnimationListener;

import java.util.Date;

class RecordButtonAnimationStartListener implements AnimationListener.Start {
  final RecordVideoFragment2 fragment;
  final boolean showPlayLayout;

  RecordButtonAnimationStartListener(RecordVideoFragment2 fragment, boolean showPlayLayout) {
    this.fragment = fragment;
    this.showPlayLayout = showPlayLayout;
  }

  /**
   * The layouts swap as the animation starts, so the new state shows while it plays. INVISIBLE
   * keeps its space so neighbours do not shift.
   */
  @Override
  public void onStart() {
    DebugLog.i("recordBtnScaleAnimation", "animate onStart time:" + (new Date()).getTime());
    if(this.showPlayLayout) {
      this.fragment.recordPlayLayout.setVisibility(View.VISIBLE);
      this.fragment.recordPauseLayout.setVisibility(View.INVISIBLE);
    } else {
      this.fragment.recordPlayLayout.setVisibility(View.INVISIBLE);
      this.fragment.recordPauseLayout.setVisibility(View.VISIBLE);
    }

  }
}
