package com.cyvolio.downloadprovider.benefit;

import android.view.View;

/** Selects the activities tab of the benefit center. */
final class BenefitTabClickListener implements View.OnClickListener {
    private final BenefitCenterActivity activity;

    BenefitTabClickListener(BenefitCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(BenefitCenterActivity.TAB_BENEFIT);
    }
}
