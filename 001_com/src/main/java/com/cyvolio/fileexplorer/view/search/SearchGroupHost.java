package com.cyvolio.fileexplorer.view.search;

/** What the search rows' controllers read from the list they draw for: the text searched for. */
public interface SearchGroupHost {
    String getSearchText();
}
