package com.cyvolio.downloadprovider.web.core;

/** What a page controlled by a WebController shows: its loading view, the page, or the error view. */
public enum WebViewState {
    show_loading,
    show_webview,
    show_error
}
