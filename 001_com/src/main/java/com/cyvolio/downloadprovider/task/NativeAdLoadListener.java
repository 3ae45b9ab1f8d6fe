package com.cyvolio.downloadprovider.task;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/** The list's native ad: the first one loaded is kept and put into the card's ad slots. */
final class NativeAdLoadListener implements NativeAD.NativeAdListener {
    private final DownloadListFragment fragment;

    NativeAdLoadListener(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> ads) {
        if (ads != null && !ads.isEmpty()) {
            fragment.GDTADDDataRef = ads.get(0);
            fragment.processAdItems(ads);
        }
    }

    @Override
    public void onNoAD(int errorCode) {
    }

    @Override
    public void onADStatusChanged(NativeADDataRef ad) {
    }

    @Override
    public void onADError(NativeADDataRef ad, int errorCode) {
    }
}
