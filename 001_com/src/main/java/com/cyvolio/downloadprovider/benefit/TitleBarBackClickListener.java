package com.cyvolio.downloadprovider.benefit;

import android.view.View;

/** The title bar's back button: as the back key (the page's history first, then close). */
final class TitleBarBackClickListener implements View.OnClickListener {
    private final BenefitCenterActivity activity;

    TitleBarBackClickListener(BenefitCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
