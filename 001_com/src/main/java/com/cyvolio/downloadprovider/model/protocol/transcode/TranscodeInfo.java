package com.cyvolio.downloadprovider.model.protocol.transcode;

/** The server's answer for a page address: code 0 and the transcoded (phone-sized) address, or an error code. */
public class TranscodeInfo {
    public int code = -1;
    public String sourceUrl;
    public String transcodedUrl;
}
