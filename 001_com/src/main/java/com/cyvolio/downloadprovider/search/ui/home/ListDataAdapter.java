package com.cyvolio.downloadprovider.search.ui.home;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list's adapter over the list's data; the rows are the subclass's. */
public abstract class ListDataAdapter<T> extends BaseAdapter {
    protected List<T> data = new ArrayList<T>();

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
