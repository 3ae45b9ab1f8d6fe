package com.cyvolio.downloadprovider.promotion;

import android.view.View;

/** The title bar's back button: as the back key (custom view, then web history, then close). */
final class TitleBarBackListener implements View.OnClickListener {
    private final PromotionListActivity activity;

    TitleBarBackListener(PromotionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
