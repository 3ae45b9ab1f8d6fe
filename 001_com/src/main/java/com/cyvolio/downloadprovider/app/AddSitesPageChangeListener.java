package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

/** A swipe to another page of AddWebSitesActivity selects that page's tab. */
class AddSitesPageChangeListener implements ScrollLayout.OnScreenChangeListener {
    private final AddWebSitesActivity activity;

    AddSitesPageChangeListener(AddWebSitesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenChanged(int page) {
        activity.switchTab(AddWebSitesActivity.TAB_IMPORT + page);
    }
}
