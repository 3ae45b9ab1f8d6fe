package com.cyvolio.downloadprovider.vod.protocol;

/** A play request for a task (VodProtocolBaseRequest under the setter names the task list uses). */
public class VodRequest extends VodProtocolBaseRequest {

    public void setGcid(String gcid) {
        setGCID(gcid);
    }

    public void setCid(String cid) {
        setCID(cid);
    }

    public void setSourceType(VodProtocolManager$VodSourceType sourceType) {
        setVodSourceType(sourceType);
    }

    public void setFormat(VodProtocolManager$VodVideoFormat format) {
        setVodVideoFormat(format);
    }
}
