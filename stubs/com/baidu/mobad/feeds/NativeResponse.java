// Stand-in for the Baidu mobile ads SDK (not served by a registry): an ad SDK, not rebuilt. The
// app's code takes a native ad through this type; with no ad server here no ad is ever delivered.
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {

    String getTitle();

    String getIconUrl();

    /** Whether the ad offers an app to download. */
    boolean isDownloadApp();

    /** Reports a tap on the ad's view to the ad network. */
    void handleClick(View view);
}
