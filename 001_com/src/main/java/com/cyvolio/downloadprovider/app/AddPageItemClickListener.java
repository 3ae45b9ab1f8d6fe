package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.widget.AdapterView;

/** A site of AddWebSiteAddPageActivity is chosen: it is stored, or removed when it was. */
class AddPageItemClickListener implements AdapterView.OnItemClickListener {
    private final AddWebSiteAddPageActivity activity;

    AddPageItemClickListener(AddWebSiteAddPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedSites.add(activity.itemList.get(position));
        activity.saveSelectedSites();
    }
}
