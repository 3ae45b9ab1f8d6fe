/*
 * Rank list view that catches any Throwable thrown while laying out, logging it under the
 * "RankActivity" tag so a layout failure doesn't crash the page.
 */
package com.cyvolio.tdlive.activity;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvolio.tdlive.util.XLog;

class SafeLayoutRankListView extends PullToRefreshListView {
    final RankActivity.RankFragment.RankListAdapter adapter;

    SafeLayoutRankListView(RankActivity.RankFragment.RankListAdapter rankListAdapter, Context context) {
        super(context);
        this.adapter = rankListAdapter;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Throwable e) {
            XLog.printStackTrace("RankActivity", e);
        }
    }
}
