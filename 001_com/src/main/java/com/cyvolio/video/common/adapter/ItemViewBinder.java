package com.cyvolio.video.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Makes and fills the rows of one kind of a list.
 */
public abstract class ItemViewBinder {
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Object data);
}
