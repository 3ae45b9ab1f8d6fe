package com.cyvolio.downloadprovider.frame.choice;

import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** Shows the choice data manager's templates on the page; a finished load ends the pull's refresh. */
public class ChoiceDataListener {
    private final ChoiceFragment fragment;

    ChoiceDataListener(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    void onDataChanged() {
        ChoiceDataManager manager = ChoiceDataManager.getInstance();
        fragment.adapter.setData(manager.getDataList());
        if (manager.isLoadFailed()) {
            ((TextView) fragment.adapter.emptyView).setText(R.string.choice_load_failed);
        }
        if (!manager.isRefreshing()) {
            fragment.listView.onRefreshComplete();
        }
    }
}
