package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

/** A swipe to another page of AddWebSitesActivity selects that page's tab. */
class PageChangeListener2 implements ScrollLayout.OnScreenChangeListener {
    private final AddWebSitesActivity activity;

    PageChangeListener2(AddWebSitesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenChanged(int page) {
        activity.switchTab(301 + page);
    }
}
