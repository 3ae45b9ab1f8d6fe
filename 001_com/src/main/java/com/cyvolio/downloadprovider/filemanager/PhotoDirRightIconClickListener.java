package com.cyvolio.downloadprovider.filemanager;

import android.view.View;

/** The title bar's delete button starts selecting folders. */
final class PhotoDirRightIconClickListener implements View.OnClickListener {
    private final PhotoDirBrowserActivity activity;

    PhotoDirRightIconClickListener(PhotoDirBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setMode(1);
        activity.refreshList();
    }
}
