/*
 * Shows a web page in a ThunderWebView for the search tab named by the fragment's TAB argument.
 * onCreateView builds the layout and web view once and reuses the same root on later calls.
 * onResume loads the page with the tab on the first resume only. On each later resume with a
 * network it instead runs a page script, passing the time of the previous load.
 */
package com.cyvolio.downloadprovider.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

public class BigSearchContetFragment extends BaseFragment
{
    private ThunderWebView webView;
    private boolean loaded = false;
    /**
     * Milliseconds of the last page load or script call; each later resume passes it to
     * cacheCallback, then replaces it.
     */
    private long lastLoadTime = 0L;
    private EventListener webViewListener = new WebViewListener(this);
    private String tab;

    /**
     * Works only after onCreateView has set webView.
     */
    public final void reload() {
        this.webView.refresh();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Read on every call so the tab follows the current arguments, even when the root view is
        // reused.
        this.tab = getArguments().getString(ArgKeys.TAB);
        // The root and web view are built and set up once per fragment instance; later calls
        // return the same view tree.
        if (this.mPageRoot == null) {
            this.mPageRoot = ((ViewGroup)inflater.inflate(R.layout.big_search_content_layout, container, false));
            this.webView = ((ThunderWebView)findViewById(R.id.big_search_content_webview));
            this.webView.setEventListener(this.webViewListener);
            this.webView.initSettings();
            this.webView.initViews();
        }
        // A view can have only one parent, so a cached root still attached to its old container is
        // detached before it is returned for re-adding.
        ViewParent parent = this.mPageRoot.getParent();
        if ((parent != null) && ((parent instanceof ViewGroup))) {
            ((ViewGroup)parent).removeView(this.mPageRoot);
        }
        return this.mPageRoot;
    }

    public void onResume() {
        super.onResume();
        // First resume: loads the page with the tab in the query, for example tab=hot gives
        // "...hotkey.html?tab=hot".
        if (!this.loaded) {
            this.webView.loadPage("http://m.hotsearch.example/v2/search/hotkey.html?tab=" + tab);
            this.lastLoadTime = System.currentTimeMillis();
            this.loaded = true;
        } else if (NetworkUtil.isNetworkAvailable(this.mActivity)) {
            String script = "javascript:cacheCallback('" + this.lastLoadTime + "');";
            this.webView.loadPage(script);
            this.lastLoadTime = System.currentTimeMillis();
        }
    }
}
