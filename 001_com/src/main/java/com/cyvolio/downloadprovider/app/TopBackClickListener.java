package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.view.View;

/** The browser's (and its error page's) top back button: back, as the back key goes. */
class TopBackClickListener implements View.OnClickListener {
    private final View page;

    TopBackClickListener(android.widget.LinearLayout page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ((Activity) page.getContext()).onBackPressed();
    }
}
