package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

/** A swipe to another list selects its tab (0 channels, 1 sites, 2 movies, 3 series). */
class ScrollListener implements ScrollLayout.OnScreenChangeListener {
    private final UserCenterActivity activity;

    ScrollListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenChanged(int page) {
        if (page == 0) {
            UserCenterActivity.selectChannelTab(activity);
        } else if (page == 1) {
            UserCenterActivity.selectWebsiteTab(activity);
        } else if (page == 2) {
            activity.selectCinemaTab();
        } else if (page == 3) {
            UserCenterActivity.selectSitcomTab(activity);
        }
    }
}
