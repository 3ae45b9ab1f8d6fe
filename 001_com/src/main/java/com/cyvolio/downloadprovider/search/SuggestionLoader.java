package com.cyvolio.downloadprovider.search;

import android.content.Context;

/** The search box's loader of suggestions, kept with the application's context. */
class SuggestionLoader {
	final Context context;

	SuggestionLoader(Context context) {
		this.context = context;
	}
}
