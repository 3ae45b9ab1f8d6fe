/*
 * Callback that receives an integer response code when a report finishes.
 */
package com.cyvolio.downloadprovider.web;

public interface PublicReportUtil$OnFinishReportCallback {
    void onFinishReport(int responseCode);
}
