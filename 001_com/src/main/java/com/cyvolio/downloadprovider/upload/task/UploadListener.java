package com.cyvolio.downloadprovider.upload.task;

/** Hears the upload queue: a task's progress, the queue done, or failed. */
public interface UploadListener {
    void onProgress(int progress, int completed, int total);

    void onFinished();

    void onFailed();
}
