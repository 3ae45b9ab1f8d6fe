/*
 * Picks and builds the inner player for a MediaPlayerProxy. It accepts every URL and resolves the
 * proxy's player type hint, first from the proxy callback and then from device-model and
 * file-extension rules. It then stores the matching player object in the proxy. Everything it
 * reads and writes lives on the shared proxy object given to the constructor.
 */
package com.cyvolio.mediaplayer;

import android.os.Build;

class DefaultPlayerAlternative implements PlayerChooser.PlayerAlternative {
	final MediaPlayerProxy outer;

	DefaultPlayerAlternative(MediaPlayerProxy proxy) {
		outer = proxy;
	}

	@Override
	public boolean rule(String UrlPath) {
		// Matches any path, so this alternative works as the catch-all choice.
		return true;
	}

	@Override
	public void action() {
		if (outer.mPlayerTypeHint == MediaPlayerProxy.MediaPlayerType.MediaPlayer_Undefined) {
			if (outer.mCallback != null) {
				/** 从配置中取得Player类型 */
				outer.mPlayerTypeHint = outer.mCallback.onGetPlayerType();
			}
		}
		// Still undefined means there was no callback or the callback returned undefined. Every
		// branch of the rules below sets a defined type.
		if (outer.mPlayerTypeHint == MediaPlayerProxy.MediaPlayerType.MediaPlayer_Undefined) {
			/***
			 * /* 根据规则判断播放器选择 Added Rules is Here
			 */
			String model = Build.MODEL.toUpperCase();
			// A null path becomes an empty string, so no extension rule can match it. Upper-casing
			// and trimming let "/a.mkv " match ".MKV".
			String url = (outer.mPath == null) ? "" : outer.mPath
					.toUpperCase().trim();
			boolean isSoftPlayerRule1 = (model.contains("MI 2") || model
					.contains("MI-ONE"));
			boolean isSoftPlayerRule2 = model.equals("LENOVO K900");
			boolean isSoftPlayerRule3 = model.equals("GT-I9300");
			/***
			 * /* MI 2 / MI-ONE use the soft player for MKV, GT-I9300 for RMVB
			 */
			if ((isSoftPlayerRule1 && url.endsWith(".MKV")))
				outer.mPlayerTypeHint = MediaPlayerProxy.MediaPlayerType.MediaPlayer_SoftPlayer;
			else if (isSoftPlayerRule3 && url.endsWith(".RMVB"))
				outer.mPlayerTypeHint = MediaPlayerProxy.MediaPlayerType.MediaPlayer_SoftPlayer;
			/***
			 * /* Lenovo K900 phone must use soft player to play any type
			 * video
			 */
			else if (isSoftPlayerRule2)
				outer.mPlayerTypeHint = MediaPlayerProxy.MediaPlayerType.MediaPlayer_SoftPlayer;
			else
				outer.mPlayerTypeHint = MediaPlayerProxy.MediaPlayerType.MediaPlayer_System;
		}

		// When isSoFileOk is false, the system player is forced, overriding any hint from the
		// callback or the rules.
		if (!InternalConfig.isSoFileOk) {
			outer.mPlayerTypeHint = MediaPlayerProxy.MediaPlayerType.MediaPlayer_System;
		}

		if (outer.mPlayerTypeHint == MediaPlayerProxy.MediaPlayerType.MediaPlayer_System) {
			outer.mInnerPlayer = new SystemMediaPlayer();
			outer.isUseUPlayer = false;
			LogOutput.log(MediaPlayerProxy.TAG,
					"System MediaPlayer is created");
		} else {
			outer.mInnerPlayer = new SoftMediaPlayer();
			outer.isUseUPlayer = true;
			LogOutput.log(MediaPlayerProxy.TAG, "UMediaPlayer is created");
		}
	}
}
