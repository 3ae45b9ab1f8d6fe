package com.cyvolio.downloadprovider.filemanager;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileSelectionManager;

import java.util.List;

/** Removed files lower the type grid's counts. */
final class FileManagerChangeListener implements FileSelectionManager.ChangeListener {
    private final FileManagerFragment fragment;

    FileManagerChangeListener(FileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilesChanged(List<FileChangeEvent> removed) {
        for (FileChangeEvent event : removed) {
            fragment.typeGrid.decreaseCount(event);
        }
        fragment.typeGrid.refreshLabels();
    }
}
