package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A recommended app's download button on LocalAppActivity: that app (the button's tag) is chosen. */
final class AppClickListener implements View.OnClickListener {
    private final LocalAppActivity activity;

    AppClickListener(LocalAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LocalAppActivity.chooseRecommendedApp(activity, (RecommendApp) v.getTag());
    }
}
