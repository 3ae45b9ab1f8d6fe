package com.cyvolio.downloadprovider.filemanager;

import android.view.View;

import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;

/** The title bar's refresh button counts the files again. */
final class FileManagerRefreshClickListener implements View.OnClickListener {
    private final FileManagerFragment fragment;

    FileManagerRefreshClickListener(FileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshSdcardInfo();
        fragment.categoryModel.scanCategories(FileTypeConfig.getFileTypes(), true, true);
    }
}
