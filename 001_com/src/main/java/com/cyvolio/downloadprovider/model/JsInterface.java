package com.cyvolio.downloadprovider.model;

import android.os.Handler;

/**
 * The older web pages' bridge, added to their web views as "share": it holds the screen's handler
 * that the page's calls go to, the channel (or client id) and the app version the page asks for.
 */
public class JsInterface {
	final Handler handler;
	final String channel;
	final String version;

	public JsInterface(Handler handler, String channel, String version) {
		this.handler = handler;
		this.channel = channel;
		this.version = version;
	}
}
