package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The hot words as a list of their names. */
class HotWordsAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchWord> words;

    HotWordsAdapter(Context context, List<SearchWord> words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public SearchWord getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(words.get(position).name);
        return view;
    }
}
