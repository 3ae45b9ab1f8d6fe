package com.cyvolio.downloadprovider.app;

import android.view.View;

import java.util.List;

/** "Add all": every site of the current tab not yet stored is added. */
class AddAllClickListener implements View.OnClickListener {
    private final AddWebSitesActivity activity;

    AddAllClickListener(AddWebSitesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.busy) {
            return;
        }
        List sites = activity.getCurrentSites();
        List checked = activity.getCurrentChecked();
        for (int i = 0; i < sites.size(); i++) {
            if (!Boolean.TRUE.equals(checked.get(i))) {
                activity.selectedSites.add(sites.get(i));
            }
        }
        if (!activity.selectedSites.isEmpty()) {
            activity.startLoadThread();
        }
    }
}
