package com.cyvolio.downloadprovider.frame.favorite;

import com.cyvolio.downloadprovider.util.EventListener;

/** The favorites page's web events: page loads and stat events keep the web view's own handling. */
final class FavoriteWebListener implements EventListener {
    private final FavoriteFragment fragment;

    FavoriteWebListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }
}
