package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** AddWebSiteDownloadHistoryActivity's pages, each by its address. */
class HistoryListAdapter extends BaseAdapter {
    private final AddWebSiteDownloadHistoryActivity activity;

    HistoryListAdapter(AddWebSiteDownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.historyList == null ? 0 : activity.historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setText((String) getItem(position));
        row.setPadding(24, 24, 24, 24);
        return row;
    }
}
