package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

import com.cyvolio.downloadprovider.search.HistorySearchRecord;

/** A record's delete icon: asks the page's handler to delete its word (DELETE_ONE_KEY, obj the word). */
final class DeleteRecordClickListener implements View.OnClickListener {
    private final HistorySearchListAdapter adapter;
    private final int position;

    DeleteRecordClickListener(HistorySearchListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HistorySearchRecord record = adapter.getItem(position);
        if (record != null && adapter.handler != null) {
            adapter.handler.obtainMessage(HistorySearchListAdapter.DELETE_ONE_KEY, record.content).sendToTarget();
        }
    }
}
