package com.cyvolio.downloadprovider.filemanager;

import com.cyvolio.downloadprovider.util.StorageStateNotifier;

/** A mounted or removed card updates the storage rows. */
final class FileManagerMediaListener implements StorageStateNotifier.Listener {
    private final FileManagerFragment fragment;

    FileManagerMediaListener(FileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStorageStateChanged() {
        fragment.refreshSdcardInfo();
    }
}
