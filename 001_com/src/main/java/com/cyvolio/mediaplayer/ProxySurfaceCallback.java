/*
 * Ties the proxy to a SurfaceHolder's lifecycle. On creation it attaches the surface and the
 * screen-on flag, on destruction it clears them, and it passes size changes on to the proxy.
 */
package com.cyvolio.mediaplayer;

import android.view.SurfaceHolder;

class ProxySurfaceCallback implements SurfaceHolder.Callback {
	final MediaPlayerProxy outer;

	ProxySurfaceCallback(MediaPlayerProxy proxy) {
		outer = proxy;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		outer.mIsSurfaceCreated = true;
		outer.setDisplay(holder);
		outer.setScreenOnWhilePlaying(true);
		// the player was waiting for a surface before preparing
		if (outer.mMPState == 2) {
			outer.setScreenOnWhilePlaying(true);
			outer.prepareAsync();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		try {
			// Size changes go to changeVideoSize as width and height. Any exception is printed and
			// ignored, so the surface callback does not throw.
			outer.changeVideoSize(width, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		outer.mIsSurfaceCreated = false;
		outer.setDisplay(null);
		outer.setScreenOnWhilePlaying(false);
	}
}
