// Stand-in for the GDT ad SDK's interstitial ad type that the plug-in's interstitial implements (an
// ad service is not rebuilt): the calls the SDK makes on it.
package com.qq.e.comm.pi;

import com.qq.e.comm.adevent.ADListener;

public interface IADI {
    void setAdListener(ADListener listener);

    void loadAd();

    void show();

    void closePopupWindow();
}
