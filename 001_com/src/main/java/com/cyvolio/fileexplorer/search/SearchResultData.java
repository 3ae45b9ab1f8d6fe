package com.cyvolio.fileexplorer.search;

import java.util.List;

/** A search's keyword and its result groups, as handed to the screens. */
public class SearchResultData {
    public final String keyword;
    public final List<SearchResultGroup> groups;

    public SearchResultData(String keyword, List<SearchResultGroup> groups) {
        this.keyword = keyword;
        this.groups = groups;
    }
}
