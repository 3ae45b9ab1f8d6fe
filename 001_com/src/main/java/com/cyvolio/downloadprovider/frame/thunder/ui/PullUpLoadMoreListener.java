package com.cyvolio.downloadprovider.frame.thunder.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Reaching the list's last row loads one more page (ThunderFragment's MSG_LOADMORE). */
class PullUpLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private static final int MSG_LOADMORE = 642982;

    private final ThunderFragment mFragment;

    PullUpLoadMoreListener(ThunderFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        mFragment.send(MSG_LOADMORE);
    }
}
