package com.cyvolio.downloadprovider.frame.user;

import com.cyvolio.downloadprovider.util.playurl.PlayUrlCallback;
import com.cyvolio.downloadprovider.util.playurl.PlayUrlRequest;

/** Once the video's page is open, the screen's loading dialog closes. */
final class PlayUrlResolveCallback implements PlayUrlCallback {
    private final ActivityMyRecord activity;

    PlayUrlResolveCallback(ActivityMyRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onPageOpened(PlayUrlRequest request) {
        ActivityMyRecord.dismissLoadingDialog();
    }
}
