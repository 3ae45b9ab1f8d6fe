package com.cyvolio.tdlive.adapter.base;

import android.view.View;

/** Hears a tap on a row of a RecyclerView adapter (the row's view and its position). */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
