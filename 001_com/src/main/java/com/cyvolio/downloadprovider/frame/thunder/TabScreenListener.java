package com.cyvolio.downloadprovider.frame.thunder;

import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

/** A swipe between the lists selects their tab: page 0 "new", page 1 "future". */
class TabScreenListener implements ScrollLayout.OnScreenChangeListener {
    private final MovieActivity activity;

    TabScreenListener(MovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenChanged(int page) {
        activity.switchTab(page == 0 ? "new" : "future", true, true);
    }
}
