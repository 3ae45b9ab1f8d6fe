package com.cyvolio.downloadprovider.search;

/**
 * The arguments of the big search screen's tab pages: the index fragment hands each page its
 * category under KEY_CATEGORY, and the page reads it as TAB (one key under two names).
 */
public final class ArgKeys {
    public static final String KEY_CATEGORY = "tab";
    public static final String TAB = KEY_CATEGORY;

    public static final String CATEGORY_MOVIE = "movie";
    public static final String CATEGORY_TELEPLAY = "teleplay";
    public static final String CATEGORY_VARIETY = "variety";
    public static final String CATEGORY_ANIME = "anime";

    private ArgKeys() {
    }
}
