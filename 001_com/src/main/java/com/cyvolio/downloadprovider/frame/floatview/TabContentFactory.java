package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/** An empty view for each tab: the pages themselves live in the float pager. */
final class TabContentFactory implements TabHost.TabContentFactory {
    private final Context context;

    TabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(context);
    }
}
