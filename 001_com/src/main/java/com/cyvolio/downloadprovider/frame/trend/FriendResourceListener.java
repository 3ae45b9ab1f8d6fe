package com.cyvolio.downloadprovider.frame.trend;

import com.cyvolio.downloadprovider.model.protocol.square.SquareDataListener;
import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceItem;

import java.util.List;

/** The square's friend resources (type 0) fill the trend page's friend row. */
class FriendResourceListener implements SquareDataListener {
    private final TrendFragment fragment;

    FriendResourceListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded(int type, List<SquareResourceItem> items) {
        if (type == 0 && fragment.getActivity() != null) {
            TrendFragment.showFriendResourcesOf(fragment, items);
        }
    }
}
