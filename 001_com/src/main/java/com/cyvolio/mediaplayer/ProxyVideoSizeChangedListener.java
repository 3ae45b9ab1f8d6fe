/*
 * Relays the inner player's video-size change to the proxy's outer listener, passing the proxy
 * instead of the inner player. Nothing happens when no listener is set.
 */
package com.cyvolio.mediaplayer;

import android.media.MediaPlayer;

// onVideoSizeChanged Listener
class ProxyVideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
	final MediaPlayerProxy outer;

	ProxyVideoSizeChangedListener(MediaPlayerProxy proxy) {
		outer = proxy;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (outer.mOuterVideoSizeChangedListener != null)
			outer.mOuterVideoSizeChangedListener.onVideoSizeChanged(outer,
					width, height);
	}
}
