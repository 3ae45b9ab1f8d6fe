package com.cyvolio.downloadprovider.search;

/** Where the big search screen's box is: INIT, SEARCH, BACK and CANCEL_MASK hide the suggestion overlay, FOCUS and CLEAR show it. */
public enum SearchState {
    INIT, FOCUS, CLEAR, SEARCH, BACK, CANCEL_MASK
}
