// Stand-in for the GDT ad SDK's native ad (an ad service is not rebuilt): the members its callers
// use. No ad is ever delivered, so nothing implements it.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    void onExposured(View view);

    void onClicked(View view);
}
