package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.os.Bundle;

/** A tab of ResourceGroupTabAdapter: its tag, its page's fragment class and arguments. */
class TabInfo {
	final String tag;
	final Class<?> fragmentClass;
	final Bundle bundle;

	TabInfo(String tag, Class<?> fragmentClass, Bundle bundle) {
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		this.bundle = bundle;
	}
}
