package com.cyvolio.downloadprovider.frame.trend;

import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

/** A swipe to another page selects its tab. */
class TabPageChangeListener implements ScrollLayout.OnScreenChangeListener {
    private final TrendFragment fragment;

    TabPageChangeListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScreenChanged(int page) {
        fragment.switchTab(page);
    }
}
