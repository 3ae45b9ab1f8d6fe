package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Context;

import com.cyvolio.downloadprovider.search.TabDummyContentFactory;

/** The group tabs' content: the search tabs' empty view. */
class DummyTabContentFactory extends TabDummyContentFactory {
	DummyTabContentFactory(Context context) {
		super(context);
	}
}
