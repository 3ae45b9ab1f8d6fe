package com.cyvolio.downloadprovider.benefit;

import android.view.View;

/** Selects the recommended games tab of the benefit center. */
final class GameTabClickListener implements View.OnClickListener {
    private final BenefitCenterActivity activity;

    GameTabClickListener(BenefitCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(BenefitCenterActivity.TAB_RECOMMEND_GAME);
    }
}
