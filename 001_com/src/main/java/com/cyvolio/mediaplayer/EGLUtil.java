package com.cyvolio.mediaplayer;

import android.view.SurfaceHolder;

/**
 * The surface the soft player's native renderer draws on.
 */
final class EGLUtil {
	private static SurfaceHolder sSurfaceHolder;

	private EGLUtil() {
	}

	static synchronized void setSurfaceHolder(SurfaceHolder holder) {
		sSurfaceHolder = holder;
	}

	static synchronized SurfaceHolder getSurfaceHolder() {
		return sSurfaceHolder;
	}
}
