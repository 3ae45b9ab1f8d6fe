package com.cyvolio.downloadprovider.model;

import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * The older web pages' bridge, added to their web views as "share": it holds the screen's handler
 * that the page's calls go to, the channel (or client id) and the app version the page asks for.
 */
public class JsInterface {
	final Handler handler;
	final String channel;
	final String version;

	/** Told whether the page took a back press itself (its answer to onTurnBack()). */
	public interface OnTurnBackCallback {
		void onTurnBack(boolean handled);
	}

	private OnTurnBackCallback turnBackCallback;

	public JsInterface(Handler handler, String channel, String version) {
		this.handler = handler;
		this.channel = channel;
		this.version = version;
	}

	public void setOnTurnBackCallback(OnTurnBackCallback callback) {
		this.turnBackCallback = callback;
	}

	/** The page's answer to onTurnBack(): whether it took the back press. */
	@JavascriptInterface
	public void turnBack(boolean handled) {
		if (turnBackCallback != null) {
			turnBackCallback.onTurnBack(handled);
		}
	}
}
