package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.view.View;

/** The browser's (and its error page's) home button: back to the main screen. */
class HomeClickListener implements View.OnClickListener {
    private final View page;

    HomeClickListener(android.widget.LinearLayout page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        MainActivity.backToMain((Activity) page.getContext());
    }
}
