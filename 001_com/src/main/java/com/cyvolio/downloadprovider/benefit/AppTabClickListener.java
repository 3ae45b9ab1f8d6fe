package com.cyvolio.downloadprovider.benefit;

import android.view.View;

/** Selects the recommended apps tab of the benefit center. */
final class AppTabClickListener implements View.OnClickListener {
    private final BenefitCenterActivity activity;

    AppTabClickListener(BenefitCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(BenefitCenterActivity.TAB_RECOMMEND_APP);
    }
}
