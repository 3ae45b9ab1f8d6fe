package com.cyvolio.downloadprovider.search;

import com.cyvolio.downloadprovider.search.util.SearchLauncher;
import com.cyvolio.downloadprovider.util.EventListener;

/** A tab page's web events: a hot word's link followed in the page opens its results in the app's browser. */
final class WebViewListener implements EventListener {
    private final BigSearchContetFragment fragment;

    WebViewListener(BigSearchContetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUrlLoading(String url, boolean demandUrl, boolean loadInCurrentWebView, boolean isUrlFilterUsed,
            boolean isAdBlockUsed) {
        if (url != null && url.startsWith("http") && fragment.getActivity() != null) {
            SearchLauncher.openBrowser(fragment.getActivity(), url, true, null);
        }
    }
}
