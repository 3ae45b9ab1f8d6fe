package com.cyvolio.downloadprovider.search;

/** A hot word of the search tab and its word type. */
public class SearchWord {
    public final String name;
    public final int type;

    public SearchWord(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
