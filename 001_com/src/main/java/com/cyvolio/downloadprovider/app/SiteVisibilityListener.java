package com.cyvolio.downloadprovider.app;

/** Told by ResourceBoxMySitesView when its edit or search state starts or ends, and how many sites it lists then. */
interface SiteVisibilityListener {
    void onEditStarted();

    void onEditEnded();

    void onCountChanged(int count);
}
