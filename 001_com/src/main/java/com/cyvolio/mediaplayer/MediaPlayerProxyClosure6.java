package com.cyvolio.mediaplayer;

import android.media.MediaPlayer;

// onSeekcomplete listener
class MediaPlayerProxyClosure6 implements MediaPlayer.OnSeekCompleteListener {
	final MediaPlayerProxy outer;

	MediaPlayerProxyClosure6(MediaPlayerProxy proxy) {
		outer = proxy;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Restores the state saved before the seek began, so a seek made while paused or playing
		// returns to that state.
		outer.mMPState = outer.mMPLastState;
		if (outer.mOuterSeekCompleteListener != null)
			outer.mOuterSeekCompleteListener.onSeekComplete(outer);
	}
}
