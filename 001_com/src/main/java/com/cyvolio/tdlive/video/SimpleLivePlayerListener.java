/*
 * No-op implementation of OnLivePlayerListener, so callers can subclass it and override only the
 * callbacks they need.
 */
package com.cyvolio.tdlive.video;

public class SimpleLivePlayerListener implements ILivePlayer.OnLivePlayerListener{
    @Override
    public void onPlayViewChanged() {

    }

    @Override
    public void onPlayProgress(int progress, int secondaryProgress) {

    }

    @Override
    public void onPlayStateChanged(int status, int stopReason) {

    }

    @Override
    public void onPlayBufferingLongTime() {

    }
}
