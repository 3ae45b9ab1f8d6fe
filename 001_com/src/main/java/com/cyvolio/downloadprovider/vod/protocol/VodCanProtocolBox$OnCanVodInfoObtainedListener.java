/*
 * Callback for a single video info query, receiving the codes, the caller's data, the request and
 * the parsed result.
 */
package com.cyvolio.downloadprovider.vod.protocol;

public interface VodCanProtocolBox$OnCanVodInfoObtainedListener {
    void onCanVodInfoObtained(int errorCode, int statusCode, Object userData, VodProtocolBaseRequest request,
            VodCanProtocolBox$VodCanProtocolResult result);
}
