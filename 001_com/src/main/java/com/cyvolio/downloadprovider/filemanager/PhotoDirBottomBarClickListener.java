package com.cyvolio.downloadprovider.filemanager;

import android.view.View;

/** The delete bar deletes the selected folders' pictures. */
final class PhotoDirBottomBarClickListener implements View.OnClickListener {
    private final PhotoDirBrowserActivity activity;

    PhotoDirBottomBarClickListener(PhotoDirBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doBottomBarClickAction();
    }
}
