package com.cyvolio.fileexplorer.view.search;

/** What a search text is matched against first (ordinals are kept in bundles). */
public enum SearchType {
    FileName, AppName, Tag
}
