// Stand-in for the GDT ad SDK's native ad (an ad service is not rebuilt): the members its callers
// use. No ad is ever delivered, so nothing implements it.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    String getIconUrl();

    /** Whether the ad offers an app to download. */
    boolean isAPP();

    /** The offered app's state on this phone (the SDK's codes). */
    int getAPPStatus();

    /** The offered app's score, out of 10. */
    int getAPPScore();

    long getDownloadCount();

    void onExposured(View view);

    void onClicked(View view);
}
