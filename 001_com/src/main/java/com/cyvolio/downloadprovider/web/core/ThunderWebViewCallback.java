package com.cyvolio.downloadprovider.web.core;

import com.cyvolio.downloadprovider.url.DownData;

import java.util.List;

/**
 * ThunderWebViewClient under the names the download pages use: a page's request to create a task
 * (onCreateTask) is onDownloadRequest, which hands it to onDownloadTask; a batch
 * (onCreateTasks) is onBatchDownloadRequest, one request each.
 */
public abstract class ThunderWebViewCallback extends ThunderWebViewClient {
    @Override
    public void onCreateTask(DownData downData, boolean isTranscode) {
        onDownloadRequest(downData, isTranscode);
    }

    @Override
    public void onCreateTasks(List<DownData> downlist) {
        onBatchDownloadRequest(downlist);
    }

    public void onDownloadRequest(DownData downData, boolean needCreateOnline) {
        onDownloadTask(downData, false);
    }

    public void onBatchDownloadRequest(List<DownData> downlist) {
        for (DownData downData : downlist) {
            onDownloadRequest(downData, false);
        }
    }

    public void onDownloadTask(DownData downData, boolean openBackStage) {
    }
}
