package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.view.View;

/** The title back: AddWebSiteHomePageActivity goes back to the main screen, UnionLoginActvity and BrowserGridView's screen close. */
class TitleBackListener implements View.OnClickListener {
    private final Activity activity;

    TitleBackListener(AddWebSiteHomePageActivity activity) {
        this.activity = activity;
    }

    TitleBackListener(UnionLoginActvity activity) {
        this.activity = activity;
    }

    TitleBackListener(BrowserGridView view) {
        this.activity = view.activity;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof AddWebSiteHomePageActivity) {
            ((AddWebSiteHomePageActivity) activity).goBackToMain();
        } else {
            activity.finish();
        }
    }
}
