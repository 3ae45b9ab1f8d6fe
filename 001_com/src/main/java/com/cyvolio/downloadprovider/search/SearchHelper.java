package com.cyvolio.downloadprovider.search;

import android.widget.TextView;

/**
 * Keeps a page's search box showing the search hint while the page is shown: bindView (or
 * bindHintView) takes the box, release lets it go.
 */
public class SearchHelper {
    /** The search box's hint when no other is given (the same text DynamicFragment reads). */
    public static final String DEFAULT_HINT = "搜索或输入网址";

    private TextView mView;

    public void bindView(TextView view) {
        mView = view;
        if (mView != null) {
            mView.setHint(DEFAULT_HINT);
        }
    }

    public void bindHintView(TextView view) {
        bindView(view);
    }

    public void release() {
        mView = null;
    }
}
