package com.cyvolio.shortvideolib.upload;

import com.cyvolio.shortvideolib.provider.dao.UploadItem;

/**
 * Persists an upload item's current fields through the manager's data helper, off the calling
 * thread.
 */
class VideoUploadManagerClosure8 implements Runnable {
    final VideoUploadManager manager;
    final UploadItem uploadItem;

    VideoUploadManagerClosure8(final VideoUploadManager videoUploadManager, final UploadItem uploadItem) {
        this.manager = videoUploadManager;
        this.uploadItem = uploadItem;
    }

    @Override
    public void run() {
        this.manager.uploadItemDataUtils.update(this.uploadItem);
    }
}
