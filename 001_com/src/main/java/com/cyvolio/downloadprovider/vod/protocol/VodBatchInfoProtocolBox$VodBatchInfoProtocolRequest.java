/*
 * Carries the entries and the video format for one batch info request. The format defaults to flv,
 * and sendRequest sends nothing when the entry list is null or empty.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import java.io.Serializable;
import java.util.List;

public class VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest implements Serializable {
    public List<VodBatchInfoProtocolBox$VodBatchRequestInfo> mVodBatchRequestInfoList;
    public VodProtocolManager$VodVideoFormat mVodVideoFormat;

    public VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest() {
        this.mVodVideoFormat = VodProtocolManager$VodVideoFormat.flv;
    }
}
