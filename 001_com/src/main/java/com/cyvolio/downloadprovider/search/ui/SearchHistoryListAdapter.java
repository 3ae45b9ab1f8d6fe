package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.WebsiteRecord;

import java.util.List;

/** The sites visited, in the history tab's list: each site's title. */
public class SearchHistoryListAdapter extends BaseAdapter {
    private final Context context;
    private final List<WebsiteRecord> records;

    public SearchHistoryListAdapter(Context context, List<WebsiteRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public WebsiteRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(records.get(position).title);
        view.setPadding(16, 20, 16, 20);
        return view;
    }
}
