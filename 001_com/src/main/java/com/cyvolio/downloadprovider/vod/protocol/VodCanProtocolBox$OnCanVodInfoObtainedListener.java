package com.cyvolio.downloadprovider.vod.protocol;

/**
 * Callback that receives the original base request along with the parsed result.
 */
public interface VodCanProtocolBox$OnCanVodInfoObtainedListener {
    void onCanVodInfoObtained(int i, int i2, Object obj, VodProtocolBaseRequest vodProtocolBaseRequest,
            VodCanProtocolBox$VodCanProtocolResult vodCanProtocolResult);
}
