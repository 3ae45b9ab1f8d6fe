package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.appstore.AppStoreManager;

/**
 * The app store's settings came: the file tile may be opened now; while the store is offered the
 * tile carries its name (it opens the store's page until the store is installed).
 */
final class MetroAppStoreListener implements AppStoreManager.Listener {
    final MetroHomeActivity activity;

    MetroAppStoreListener(MetroHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppStoreChanged(AppStoreManager manager) {
        activity.fileExplorerLayout.setClickable(true);
        if (manager.isEnabled() && !manager.isActivated()) {
            activity.scanCodeTitle.setText("\u5e94\u7528\u5546\u5e97");
        }
    }
}
