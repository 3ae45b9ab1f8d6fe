package com.cyvolio.downloadprovider.frame.relax.ui;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/** An empty view for each tab: the pages themselves live in the view pager. */
final class TabContentFactory implements TabHost.TabContentFactory {
    private final Context context;

    TabContentFactory(Context context) {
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
