/*
 * Stores an integer cache-clear tag in the private preferences file "dp_webview". needClearCache
 * compares the stored tag, which defaults to 0, with a new one: stored 0 and newTag 3 give true
 * until setClearCacheTag(3) commits synchronously.
 */
package com.cyvolio.downloadprovider.web.core;

import android.content.Context;
import android.content.SharedPreferences;

public class WebviewPreference {

    public static final String KEY_CLEAR_CACHE = "clearcache";
    
    public static int getClearCacheTag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dp_webview", Context.MODE_PRIVATE);
        return sp.getInt(KEY_CLEAR_CACHE, 0);
    }

    public static boolean needClearCache(Context context, int newTag) {
        return getClearCacheTag(context) != newTag;
    }

    public static void setClearCacheTag(Context context, int newTag) {
        SharedPreferences sp = context.getSharedPreferences("dp_webview", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_CLEAR_CACHE, newTag);
        editor.commit();
    }

}
