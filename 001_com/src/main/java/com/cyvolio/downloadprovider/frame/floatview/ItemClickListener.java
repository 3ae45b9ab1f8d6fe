package com.cyvolio.downloadprovider.frame.floatview;

import android.view.View;

/** A click on a row of the float relax list opens the item's detail page. */
final class ItemClickListener implements View.OnClickListener {
    private final RelaxFloatAdapter adapter;
    private final RelaxChoiceAutoInfo info;

    ItemClickListener(RelaxFloatAdapter adapter, RelaxChoiceAutoInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetailPage(info);
    }
}
