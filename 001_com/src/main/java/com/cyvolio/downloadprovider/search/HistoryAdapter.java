package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.search.SearchRequest;
import com.cyvolio.downloadprovider.search.util.SearchLauncher;

import java.util.List;

/** The words searched, in the history tab's grid; a tap searches the word again. */
class HistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchHistoryItem> items;

    HistoryAdapter(Context context, List<SearchHistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchHistoryItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final SearchHistoryItem item = items.get(position);
        view.setText(item.keyword);
        view.setPadding(8, 16, 8, 16);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryManager.getInstance().addRecord(item.keyword, System.currentTimeMillis(), item.wordType);
                SearchLauncher.startSearch(context, SearchRequest.getSearchUrl(item.keyword, item.wordType), item.keyword, "history");
            }
        });
        return view;
    }
}
