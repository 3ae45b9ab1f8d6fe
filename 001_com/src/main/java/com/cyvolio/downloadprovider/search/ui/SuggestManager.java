package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.os.Handler;

/** The older big search page's suggestions: the application's context and the page's handler, which hears the answers. */
class SuggestManager {
	final Context context;
	final Handler handler;

	SuggestManager(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
}
