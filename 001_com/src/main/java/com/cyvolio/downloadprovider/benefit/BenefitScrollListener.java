package com.cyvolio.downloadprovider.benefit;

import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

/** Swiping to another page of the benefit center selects its tab. */
final class BenefitScrollListener implements ScrollLayout.OnScreenChangeListener {
    private final BenefitCenterActivity activity;

    BenefitScrollListener(BenefitCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenChanged(int page) {
        activity.selectTab(page);
    }
}
