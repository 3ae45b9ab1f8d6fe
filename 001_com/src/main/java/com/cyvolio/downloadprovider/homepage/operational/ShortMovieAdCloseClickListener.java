/*
 * Close-button handler that closes the ad view with animation and marks the close as manual, which
 * records and reports it.
 */
package com.cyvolio.downloadprovider.homepage.operational;

import android.view.View;

public final class ShortMovieAdCloseClickListener implements View.OnClickListener {
    final ShortMovieOperationalAdView adView;

    public ShortMovieAdCloseClickListener(ShortMovieOperationalAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View v) {
        this.adView.close(true, true);
    }
}
