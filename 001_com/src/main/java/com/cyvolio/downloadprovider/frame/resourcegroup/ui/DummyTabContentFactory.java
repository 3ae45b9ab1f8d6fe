package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/** A tab's content is an empty view: the tab's page is in the pager. */
class DummyTabContentFactory implements TabHost.TabContentFactory {
	private final Context context;

	DummyTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		View v = new View(context);
		v.setMinimumWidth(0);
		v.setMinimumHeight(0);
		return v;
	}
}
