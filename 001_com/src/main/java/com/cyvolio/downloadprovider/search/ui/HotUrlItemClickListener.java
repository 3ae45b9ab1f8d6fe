package com.cyvolio.downloadprovider.search.ui;

import android.view.View;
import android.widget.AdapterView;

/** A site's row opens the site, as its name does. */
class HotUrlItemClickListener implements AdapterView.OnItemClickListener {
    private final HotUrlAdapterListener opener;

    HotUrlItemClickListener(HotDownloadUrlView view) {
        opener = new HotUrlAdapterListener(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        opener.onUrlClick(opener.view.adapter.getItem(position));
    }
}
