package com.cyvolio.downloadprovider.filemanager;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.ui.FileExplorerView;
import com.cyvolio.downloadprovider.filemanager.util.FileList;

/** When the files are listed, the title and the delete button follow them. */
final class LoadCompleteCallback implements FileExplorerView.LoadCompleteListener {
    private final TypedFileExplorerActivity activity;

    LoadCompleteCallback(TypedFileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(FileList<FileChangeEvent> data) {
        activity.setMode(activity.mode);
    }
}
