package com.cyvolio.fileexplorer.view.search;

import android.os.Bundle;

/** A search type in a bundle ("type": its ordinal). */
public class SearchTypeConverter {

    public static Bundle toBundle(SearchType type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type.ordinal());
        return bundle;
    }

    public static SearchType fromBundle(Bundle bundle) {
        return SearchType.values()[bundle == null ? 0 : bundle.getInt("type", 0)];
    }
}
