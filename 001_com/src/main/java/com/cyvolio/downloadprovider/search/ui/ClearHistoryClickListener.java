package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

import com.cyvolio.downloadprovider.search.HistorySearchRecord;
import com.cyvolio.downloadprovider.search.SearchHistoryManager;

/** The list's last row, "clear all": deletes every record shown from the search history and empties the list. */
final class ClearHistoryClickListener implements View.OnClickListener {
    private final HistorySearchListAdapter adapter;
    private final int position;

    ClearHistoryClickListener(HistorySearchListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < position; i++) {
            HistorySearchRecord record = adapter.getItem(i);
            if (record != null && record.content != null) {
                SearchHistoryManager.getInstance().deleteRecord(record.content);
            }
        }
        adapter.updateData(null);
    }
}
