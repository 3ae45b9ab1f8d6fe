package com.cyvolio.downloadprovider.frame.advertisement.core;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the native (GDT) ads of the download list and keeps the last ones loaded; the callback
 * is told when new ones arrive.
 */
public class AdManager implements NativeAD.NativeAdListener {
    private static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    private static final String GDT_POSITION_ID = "YOUR_GDT_POSITION_ID";
    private static final int AD_COUNT = 3;

    public interface AdCallback {
        void onAdsLoaded(List<NativeADDataRef> ads);
    }

    private static AdManager instance;

    private final List<NativeADDataRef> nativeAds = new ArrayList<NativeADDataRef>();
    private AdCallback callback;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public List<NativeADDataRef> getNativeAds() {
        return new ArrayList<NativeADDataRef>(nativeAds);
    }

    public void loadAds() {
        new NativeAD(BrothersApplication.getInstance(), GDT_APP_ID, GDT_POSITION_ID, this).loadAD(AD_COUNT);
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> ads) {
        nativeAds.clear();
        if (ads != null) {
            nativeAds.addAll(ads);
        }
        if (callback != null) {
            callback.onAdsLoaded(getNativeAds());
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
