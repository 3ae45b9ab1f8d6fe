package com.cyvolio.downloadprovider.search.util;

import android.content.Intent;

import com.cyvolio.downloadprovider.search.shortcut.SearchShortcutIntentHandler;

/** Whether a search screen was opened from the search shortcut on the phone's launcher rather than from inside the app. */
public final class SearchIntentUtils {
    private SearchIntentUtils() {
    }

    public static boolean isFromLauncher(Intent intent) {
        return SearchShortcutIntentHandler.isFromSearchShortcut(intent);
    }
}
