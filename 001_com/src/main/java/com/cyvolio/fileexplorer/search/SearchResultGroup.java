package com.cyvolio.fileexplorer.search;

import android.os.Bundle;

import java.util.List;

/** Found items of one class, with what the search put beside them ("type": the SearchType's ordinal). */
public class SearchResultGroup {
    public final List items;
    public final Class itemClass;
    public final Bundle extras;

    public SearchResultGroup(List items, Class itemClass, Bundle extras) {
        this.items = items;
        this.itemClass = itemClass;
        this.extras = extras;
    }
}
