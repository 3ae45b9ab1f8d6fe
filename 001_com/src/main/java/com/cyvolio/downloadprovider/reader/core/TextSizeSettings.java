package com.cyvolio.downloadprovider.reader.core;

import android.content.Context;

/** The reader's text sizes (sp) and the level chosen, kept in the reader's settings. */
public final class TextSizeSettings {
    public static final int[] SIZES = {14, 16, 18, 20, 22, 24};
    private static final String PREFS = "xlreader_settings";
    private static final String KEY_LEVEL = "text_size_level";

    private TextSizeSettings() {
    }

    public static int getLevel(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LEVEL, 2);
    }

    public static void setLevel(Context context, int level) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_LEVEL, level).apply();
    }
}
