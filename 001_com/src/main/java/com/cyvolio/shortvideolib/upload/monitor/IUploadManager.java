/*
 * Declares the upload entry point: put takes a file path, progress, completion and cancel
 * callbacks, and an extra Bundle. Each callback reports the key, path and file id, and SUCCESS and
 * FAILURE are the two status constants declared alongside onComplete's statusCode.
 */
package com.cyvolio.shortvideolib.upload.monitor;

import android.os.Bundle;

public interface IUploadManager {

    public interface OnProgressListener {
        void onProgress(String key, String fullPath, Long fileId, int percent);
    }

    public interface OnCompletionListener {
        void onComplete(String key, String fullPath, Long fileId, int statusCode);
    }

    public interface OnCancelListener {
        boolean onCancel(String key, String fullPath, Long fileId);
    }

    int SUCCESS = 0x1;
    int FAILURE = 0x2;

    void put(String fullPath, OnProgressListener progressListener,
             OnCompletionListener completionListener,
             OnCancelListener cancelListener, Bundle extra);
}
