package com.cyvolio.downloadprovider.vod.protocol;

/**
 * Callback that receives the original batch request along with the parsed result.
 */
public interface VodBatchInfoProtocolBox$OnVodBatchInfoObtainedListener {
    void onVodBatchInfoObtained(int i, int i2, Object obj, VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest vodBatchInfoProtocolRequest,
            VodBatchInfoProtocolBox$VodBatchInfoProtocolResult vodBatchInfoProtocolResult);
}
