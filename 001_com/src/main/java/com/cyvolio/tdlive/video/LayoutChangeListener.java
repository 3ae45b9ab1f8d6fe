/*
 * Watches the size of the view it is attached to and calls configurationChanged(null) on the
 * player whenever width or height changes to a new positive value. Zero sizes are ignored, so a
 * collapsed view does not trigger it; the first layout, such as 1080x600, always triggers because
 * both sizes start at 0.
 */
package com.cyvolio.tdlive.video;

import android.view.View;

class LayoutChangeListener implements View.OnLayoutChangeListener {
    ILivePlayer mLivePlayer;
    int mWidth;
    int mHeight;

    LayoutChangeListener(ILivePlayer livePlayer) {
        mLivePlayer = livePlayer;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean reposition = false;
        if (mHeight != bottom - top && bottom - top > 0) {
            mHeight = bottom - top;
            reposition = true;
        }
        if (mWidth != right - left && right - left > 0) {
            mWidth = right - left;
            reposition = true;
        }
        if (reposition) {
            mLivePlayer.configurationChanged(null);
        }
    }
}
