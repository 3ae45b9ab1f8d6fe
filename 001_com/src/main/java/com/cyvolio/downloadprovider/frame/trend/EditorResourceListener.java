package com.cyvolio.downloadprovider.frame.trend;

import com.cyvolio.downloadprovider.model.protocol.square.SquareDataListener;
import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceItem;

import java.util.List;

/** The square's editor resources (type 1) fill the trend page's editor row. */
class EditorResourceListener implements SquareDataListener {
    private final TrendFragment fragment;

    EditorResourceListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded(int type, List<SquareResourceItem> items) {
        if (type == 1 && fragment.getActivity() != null) {
            TrendFragment.showEditorResources(fragment, items);
        }
    }
}
