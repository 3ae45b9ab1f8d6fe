package com.cyvolio.downloadprovider.benefit;

import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.web.core.ThunderWebViewCallback;

/** A download link on an activities page becomes a download task. */
final class BenefitWebViewCallback extends ThunderWebViewCallback {
    private final BenefitCenterActivity activity;

    BenefitWebViewCallback(BenefitCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadTask(DownData downData, boolean openBackStage) {
        activity.createTask(downData, null);
    }
}
