package com.cyvolio.downloadprovider.filemanager;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileSelectionManager;

import java.util.List;

/** Removed files redraw the photo folders (the screen reloads them). */
final class PhotoDirChangeListener implements FileSelectionManager.ChangeListener {
    private final PhotoDirBrowserActivity activity;

    PhotoDirChangeListener(PhotoDirBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilesChanged(List<FileChangeEvent> removed) {
        activity.refreshList();
    }
}
