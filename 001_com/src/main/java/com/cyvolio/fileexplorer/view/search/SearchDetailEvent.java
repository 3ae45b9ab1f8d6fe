package com.cyvolio.fileexplorer.view.search;

import android.os.Bundle;

/** Asks the search screen for all results of one type ("type", "total"). */
public class SearchDetailEvent {
    public final Bundle data;

    public SearchDetailEvent(Bundle data) {
        this.data = data;
    }
}
