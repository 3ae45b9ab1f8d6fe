/*
 * Callback for a batch info request, receiving the error and status codes, the caller's data, the
 * request and the parsed result.
 */
package com.cyvolio.downloadprovider.vod.protocol;

public interface VodBatchInfoProtocolBox$OnVodBatchInfoObtainedListener {
    void onVodBatchInfoObtained(int errorCode, int statusCode, Object userData, VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest request,
            VodBatchInfoProtocolBox$VodBatchInfoProtocolResult result);
}
