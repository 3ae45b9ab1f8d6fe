package com.cyvolio.downloadprovider.filemanager;

import com.cyvolio.downloadprovider.filemanager.model.FileTypeItem;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeObserver;

import java.util.List;

/** A finished scan's counts go to the type grid. */
final class FileManagerTypeObserver implements FileTypeObserver {
    private final FileManagerFragment fragment;

    FileManagerTypeObserver(FileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTypeCountsChanged(List<FileTypeItem> types) {
        fragment.typeGrid.updateCounts(types);
    }
}
