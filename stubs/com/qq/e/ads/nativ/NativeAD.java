// Stand-in for the GDT ad SDK's native ad loader (an ad service is not rebuilt): a load asks no
// server and tells the listener that there is no ad.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.List;

public class NativeAD {
    /** The error code given for "no ad": this stand-in reaches no ad server. */
    public static final int NO_AD = 501;

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, int errorCode);
    }

    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String positionId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        if (listener != null) {
            listener.onNoAD(NO_AD);
        }
    }
}
