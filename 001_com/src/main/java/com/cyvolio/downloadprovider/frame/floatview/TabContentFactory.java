package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;

import com.cyvolio.downloadprovider.search.TabDummyContentFactory;

/** The float window's tabs' content: the search tabs' empty view. */
final class TabContentFactory extends TabDummyContentFactory {
    TabContentFactory(Context context) {
        super(context);
    }
}
