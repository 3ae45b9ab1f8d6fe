/*
 * Relays the inner player's seek-complete event: it restores the proxy state saved in
 * mMPLastState, then calls the proxy's outer listener with the proxy as the player.
 */
package com.cyvolio.mediaplayer;

import android.media.MediaPlayer;

// onSeekcomplete listener
class ProxySeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	final MediaPlayerProxy outer;

	ProxySeekCompleteListener(MediaPlayerProxy proxy) {
		outer = proxy;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		outer.mMPState = outer.mMPLastState;
		if (outer.mOuterSeekCompleteListener != null)
			outer.mOuterSeekCompleteListener.onSeekComplete(outer);
	}
}
