package com.cyvolio.downloadprovider.search;

/** The categories of the search hot-word ranks, and the key under which a page is told its category. */
public final class BigSearchRankCategotry {
    public static final String BUNDLE_KEY = "category";
    public static final String MOVIE = "movie";
    public static final String TELEPLAY = "teleplay";
    public static final String VARIETY = "variety";
    public static final String ANIME = "anime";

    private BigSearchRankCategotry() {
    }
}
