package com.cyvolio.downloadprovider.frame.floatview;

import com.cyvolio.downloadprovider.util.EventListener;

/** The float content page's web events: a link followed in the page opens its detail page in the app. */
final class FloatWebListener implements EventListener {
    private final FloatContentLayout layout;

    FloatWebListener(FloatContentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onUrlLoading(String url, boolean demandUrl, boolean loadInCurrentWebView, boolean isUrlFilterUsed,
            boolean isAdBlockUsed) {
        if (!loadInCurrentWebView && url != null) {
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("url_key", url);
            FloatContentLayout.openDetailPage(bundle);
        }
    }
}
