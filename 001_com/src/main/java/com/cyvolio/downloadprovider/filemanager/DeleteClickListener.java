package com.cyvolio.downloadprovider.filemanager;

import android.view.View;

/** The title bar's delete button starts selecting files; while selecting, it selects them all. */
final class DeleteClickListener implements View.OnClickListener {
    private final TypedFileExplorerActivity activity;

    DeleteClickListener(TypedFileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mode == TypedFileExplorerActivity.MODE_NORMAL) {
            activity.setMode(TypedFileExplorerActivity.MODE_EDIT);
        } else {
            activity.explorerView.selectAll();
            activity.editListener.onSelectionChanged();
        }
    }
}
