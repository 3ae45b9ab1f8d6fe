package com.cyvolio.downloadprovider.frame.thunder;

import android.widget.PopupWindow;

/** The category popup closed: the title's arrow turns back. */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final MovieActivity activity;

    PopupDismissListener(MovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.titleArrow.startAnimation(activity.hideAnimation);
    }
}
