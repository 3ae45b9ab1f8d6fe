/*
 * Sends a GET to a given report URL through the BpBox machinery, using PublicReportParser on the
 * response. PublicReportCompleteListener receives this box and the optional callback, and the
 * one-argument report passes null as the callback.
 */
package com.cyvolio.downloadprovider.web;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

public class PublicReportClient extends BpBox {
    public PublicReportClient(Handler mainThreadHandler, Object context) {
        super(mainThreadHandler, context);
    }

    public void report(String reportUrl) {
        report(reportUrl, null);
    }

    public void report(String reportUrl, PublicReportUtil$OnFinishReportCallback callback) {
        BpDataLoader loader =
                new BpDataLoader(reportUrl, "GET", null, null, null, new PublicReportParser(), 10000, 10000, 1);
        loader.setBpOnDataLoaderCompleteListener(new PublicReportCompleteListener(this, callback));
        setBpFuture(loader);
        runBox(this);
    }
}
