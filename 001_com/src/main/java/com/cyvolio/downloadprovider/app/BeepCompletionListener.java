package com.cyvolio.downloadprovider.app;

import android.media.MediaPlayer;

/** The scan beep has played: it is wound back for the next scan. */
final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final Object activity;

	BeepCompletionListener(Object activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}
}
