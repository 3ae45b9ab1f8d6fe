package com.cyvolio.downloadprovider.filemanager;

import android.view.View;

/** The delete bar deletes the selected files. */
final class BottomClickListener implements View.OnClickListener {
    private final TypedFileExplorerActivity activity;

    BottomClickListener(TypedFileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteSelectedFiles(activity.explorerView.getData());
    }
}
