package com.cyvolio.tdlive.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live screens' pull-to-refresh RecyclerView (named so by their layouts): the app's
 * pull-to-refresh RecyclerView under the live package's name.
 */
public class PullToRefreshRecyclerView extends com.cyvolio.zxpulltorefresh.library.PullToRefreshRecyclerView {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
