package com.cyvolio.downloadprovider.task;

import com.cyvolio.downloadprovider.frame.advertisement.core.AdManager;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/** Native ads loaded by AdManager go into the list's card slots. */
final class AdCallbackListener implements AdManager.AdCallback {
    private final DownloadListFragment fragment;

    AdCallbackListener(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdsLoaded(List<NativeADDataRef> ads) {
        fragment.processAdItems(ads);
    }
}
