/*
 * Relays the inner player's prepared event: it sets the proxy state to 4, then calls the proxy's
 * outer listener with the proxy itself.
 */
package com.cyvolio.mediaplayer;

import android.media.MediaPlayer;

// onPrepared listener
class ProxyPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerProxy outer;

	ProxyPreparedListener(MediaPlayerProxy proxy) {
		outer = proxy;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		outer.mMPState = 4;
		if (outer.mOuterPreparedListener != null)
			outer.mOuterPreparedListener.onPrepared(outer);
	}
}
