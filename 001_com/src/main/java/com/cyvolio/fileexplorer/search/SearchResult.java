package com.cyvolio.fileexplorer.search;

import java.util.List;

/** What a search found for its query, in groups; scope 1: the indexed files. */
public class SearchResult {
    public final List<SearchResultGroup> groups;
    public final String query;
    public final long scope;

    public SearchResult(List<SearchResultGroup> groups, String query, long scope) {
        this.groups = groups;
        this.query = query;
        this.scope = scope;
    }
}
