package com.cyvolio.downloadprovider.util;

import android.os.Message;

import com.cyvolio.downloadprovider.common.MessageCallback;

/**
 * Hears a web page's events (a url about to load, a page event) and, as a MessageCallback, the
 * messages of a MessageHandler. A listener implements the ones it needs.
 */
public interface EventListener extends MessageCallback {

    @Override
    default void handleMessage(Message msg) {
    }

    default void onUrlLoading(String url, boolean demandUrl, boolean loadInCurrentWebView, boolean isUrlFilterUsed,
            boolean isAdBlockUsed) {
    }

    default void onEvent(String eventId, String eventArea, String eventContent) {
    }
}
