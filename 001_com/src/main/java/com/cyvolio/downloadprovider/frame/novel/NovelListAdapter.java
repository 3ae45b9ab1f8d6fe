package com.cyvolio.downloadprovider.frame.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The novel list's rows: the book's name, then its author and description. */
class NovelListAdapter extends BaseAdapter {
    private final Context context;
    private final List<NovelItem> novels = new ArrayList<NovelItem>();
    private boolean refreshing;

    NovelListAdapter(Context context) {
        this.context = context;
    }

    void clearNovels() {
        novels.clear();
        notifyDataSetChanged();
    }

    void addNovels(ArrayList<NovelItem> list) {
        if (list != null) {
            novels.addAll(list);
        }
        notifyDataSetChanged();
    }

    void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public int getCount() {
        return novels.size();
    }

    @Override
    public NovelItem getItem(int position) {
        return novels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        NovelItem item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.bookInfo.name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.bookInfo.author + "  " + item.description);
        return row;
    }
}
