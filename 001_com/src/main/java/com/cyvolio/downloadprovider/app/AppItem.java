package com.cyvolio.downloadprovider.app;

import android.content.pm.ResolveInfo;

/** A row of LocalAppActivity: an installed app (resolveInfo), a recommended one (recommendApp), or both. */
final class AppItem {
    final LocalAppActivity activity;
    ResolveInfo resolveInfo;
    RecommendApp recommendApp;

    AppItem(LocalAppActivity activity) {
        this.activity = activity;
    }
}
