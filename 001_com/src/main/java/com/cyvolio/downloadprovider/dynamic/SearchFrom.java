package com.cyvolio.downloadprovider.dynamic;

/** Where a search was started from (handed to the search screen). */
public enum SearchFrom {
    DYNAMIC
}
