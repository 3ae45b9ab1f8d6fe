package com.cyvolio.downloadprovider.frame.relax.ui;

import android.content.Context;

import com.cyvolio.downloadprovider.search.TabDummyContentFactory;

/** The relax tabs' content: the search tabs' empty view. */
final class TabContentFactory extends TabDummyContentFactory {
    TabContentFactory(Context context) {
        super(context);
    }
}
