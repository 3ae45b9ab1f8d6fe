package com.cyvolio.downloadprovider.publiser.visitors;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final VisitorsActivity activity;

    BackClickListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
