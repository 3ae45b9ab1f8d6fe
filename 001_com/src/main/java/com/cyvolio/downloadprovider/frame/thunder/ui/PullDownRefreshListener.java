package com.cyvolio.downloadprovider.frame.thunder.ui;

import android.widget.ListView;

import com.cyvolio.downloadprovider.frame.thunder.RefreshMode;
import com.cyvolio.downloadprovider.frame.thunder.manager.ThunderManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling the home list down asks the manager for newer items. */
class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final ThunderFragment mFragment;

    PullDownRefreshListener(ThunderFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        mFragment.hideTip();
        ThunderManager.getInstance().refresh(RefreshMode.TOP);
    }
}
