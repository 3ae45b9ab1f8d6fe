/*
 * Runnable that, when run, saves the given UploadItem through the manager's
 * uploadItemDataUtils.update; it holds nothing beyond the two references.
 */
package com.cyvolio.shortvideolib.upload;

import com.cyvolio.shortvideolib.provider.dao.UploadItem;

class UploadItemUpdateTask implements Runnable {
    final VideoUploadManager manager;
    final UploadItem uploadItem;

    UploadItemUpdateTask(final VideoUploadManager videoUploadManager, final UploadItem uploadItem) {
        this.manager = videoUploadManager;
        this.uploadItem = uploadItem;
    }

    @Override
    public void run() {
        this.manager.uploadItemDataUtils.update(this.uploadItem);
    }
}
