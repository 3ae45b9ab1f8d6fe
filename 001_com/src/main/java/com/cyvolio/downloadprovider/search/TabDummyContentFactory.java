package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/** An empty view as a tab's content: the tabs' pages are the pager's fragments. */
public class TabDummyContentFactory implements TabHost.TabContentFactory {
	private final Context context;

	public TabDummyContentFactory(Context context) {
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
