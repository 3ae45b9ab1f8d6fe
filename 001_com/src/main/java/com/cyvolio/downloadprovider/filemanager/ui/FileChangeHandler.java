package com.cyvolio.downloadprovider.filemanager.ui;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileSelectionManager;

import java.util.List;

/** Takes removed files out of the explorer's list. */
final class FileChangeHandler implements FileSelectionManager.FileChangeListener {
    private final FileExplorerView view;

    FileChangeHandler(FileExplorerView view) {
        this.view = view;
    }

    @Override
    public void onFilesChanged(List<FileChangeEvent> removed) {
        view.data.removeItems(removed);
        view.refreshView();
    }
}
