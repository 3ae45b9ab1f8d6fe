package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The menu's other mode (codes or apps): the scanner switches to it; a second switch waits a second. */
final class ScanCodeMenuClickListener implements View.OnClickListener {
    final CameraActivity activity;

    ScanCodeMenuClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuPopup.dismiss();
        if (!activity.isChangingMenu) {
            activity.isChangingMenu = true;
            activity.changeMenu();
            activity.menuHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
