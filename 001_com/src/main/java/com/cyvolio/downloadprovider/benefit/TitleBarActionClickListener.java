package com.cyvolio.downloadprovider.benefit;

import android.view.View;

/** The title bar's refresh button: loads the shown page again. */
final class TitleBarActionClickListener implements View.OnClickListener {
    private final BenefitCenterActivity activity;

    TitleBarActionClickListener(BenefitCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mCurrentWebView != null) {
            activity.mCurrentWebView.refresh();
        }
    }
}
