package com.cyvolio.mediaplayer;

/**
 * Whether the soft player's native library (libsoftmediaplayer.so) could be loaded. Without it
 * MediaPlayerProxy always takes the system player.
 */
final class InternalConfig {
	static final String NATIVE_LIBRARY = "softmediaplayer";
	static boolean isSoFileOk;

	static {
		try {
			System.loadLibrary(NATIVE_LIBRARY);
			isSoFileOk = true;
		} catch (UnsatisfiedLinkError e) {
			isSoFileOk = false;
		}
	}

	private InternalConfig() {
	}
}
