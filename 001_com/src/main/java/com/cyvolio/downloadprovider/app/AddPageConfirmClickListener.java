package com.cyvolio.downloadprovider.app;

import android.view.View;

/** AddWebSiteAddPageActivity's confirm: every listed site not yet stored is stored. */
class AddPageConfirmClickListener implements View.OnClickListener {
    private final AddWebSiteAddPageActivity activity;

    AddPageConfirmClickListener(AddWebSiteAddPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.itemList.size(); i++) {
            if (!Boolean.TRUE.equals(activity.checkedStates.get(i))) {
                activity.selectedSites.add(activity.itemList.get(i));
            }
        }
        if (!activity.selectedSites.isEmpty()) {
            activity.saveSelectedSites();
        }
    }
}
