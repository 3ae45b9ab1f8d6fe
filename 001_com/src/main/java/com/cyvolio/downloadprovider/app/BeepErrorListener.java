package com.cyvolio.downloadprovider.app;

import android.media.MediaPlayer;

/** The scan beep can't play: the player is dropped, the scanner only vibrates. */
final class BeepErrorListener implements MediaPlayer.OnErrorListener {
    final CameraActivity activity;

    BeepErrorListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        player.release();
        activity.beepPlayer = null;
        return true;
    }
}
