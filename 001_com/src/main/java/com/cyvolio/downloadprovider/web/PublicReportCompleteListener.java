package com.cyvolio.downloadprovider.web;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** A report request ended: its caller (when it gave a callback) hears the result code. */
class PublicReportCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final PublicReportUtil$OnFinishReportCallback callback;

    PublicReportCompleteListener(PublicReportClient client, PublicReportUtil$OnFinishReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders, BpDataLoader loader) {
        if (callback != null) {
            callback.onFinishReport(errCode);
        }
    }
}
