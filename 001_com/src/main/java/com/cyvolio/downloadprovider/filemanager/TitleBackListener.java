package com.cyvolio.downloadprovider.filemanager;

import android.view.View;

/** The title bar's back button. */
final class TitleBackListener implements View.OnClickListener {
    private final TypedFileExplorerActivity activity;

    TitleBackListener(TypedFileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
