package com.cyvolio.downloadprovider.app;

import android.view.View;

/** AddWebSiteAddPageActivity's title back: to the main screen. */
class AddPageBackClickListener implements View.OnClickListener {
    private final AddWebSiteAddPageActivity activity;

    AddPageBackClickListener(AddWebSiteAddPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnToMain();
    }
}
