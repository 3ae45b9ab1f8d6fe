package com.cyvolio.downloadprovider.search;

import android.os.Bundle;

/** A search tab of SearchTabAdapter: its tag, the fragment class of its page and the page's arguments. */
final class SearchTabInfo {
	final String tag;
	final Class<?> fragmentClass;
	final Bundle args;

	SearchTabInfo(String tag, Class<?> fragmentClass, Bundle args) {
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		this.args = args;
	}
}
