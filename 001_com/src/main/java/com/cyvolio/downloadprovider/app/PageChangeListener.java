package com.cyvolio.downloadprovider.app;

import android.widget.Button;

import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

/** The page index showed another page: its tab is marked (background level 1), the others not. */
class PageChangeListener implements ScrollLayout.OnScreenChangeListener {
    private final PageIndexActivity activity;

    PageChangeListener(PageIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenChanged(int page) {
        Button[] tabs = {activity.tabOne, activity.tabTwo, activity.tabThree, activity.tabFour};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].getBackground().setLevel(i == page ? 1 : 0);
        }
    }
}
