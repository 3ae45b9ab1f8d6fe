package com.cyvolio.downloadprovider.search.ui.widget.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Hands a TagFlowLayout its items and makes the view of each. */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}
