/*
 * Parsed batch reply holding a return code, a message, and per-entry results keyed by integer id.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import java.io.Serializable;
import java.util.Map;

public class VodBatchInfoProtocolBox$VodBatchInfoProtocolResult implements Serializable {
    public String mMsg;
    public int mRet;
    public Map<Integer, VodBatchInfoProtocolBox$VodBatchResultInfo> mVodBatchResultInfoMap;
}
