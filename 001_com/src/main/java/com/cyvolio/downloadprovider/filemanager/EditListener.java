package com.cyvolio.downloadprovider.filemanager;

import com.cyvolio.downloadprovider.filemanager.ui.FileEditPanel;

/** A changed selection updates the title and the delete bar. */
final class EditListener implements FileEditPanel.EditCallback {
    private final TypedFileExplorerActivity activity;

    EditListener(TypedFileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        activity.explorerView.refreshView();
        activity.updateSelectionTitle();
    }
}
