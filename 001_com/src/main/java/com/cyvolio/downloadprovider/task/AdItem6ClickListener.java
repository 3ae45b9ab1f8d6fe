package com.cyvolio.downloadprovider.task;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/** A tap on the native ad in card slot 6: the ad is told, and the tap is reported. */
final class AdItem6ClickListener implements View.OnClickListener {
    private final DownloadListFragment fragment;
    private final List<NativeADDataRef> ads;
    private final View adView;

    AdItem6ClickListener(DownloadListFragment fragment, List<NativeADDataRef> ads, View adView) {
        this.fragment = fragment;
        this.ads = ads;
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        if (ads.size() > 2) {
            ads.get(2).onClicked(adView);
            fragment.allDownPlayeReport();
        }
    }
}
