package com.cyvolio.fileexplorer.smb;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stream service's answer to a request: status line, type, headers, and the file data sent as the body (or none). */
public class Response {

    public final String status;
    public final String mimeType;
    public final SmbFileData data;
    public final Map<String, String> headers = new LinkedHashMap<String, String>();

    public Response(String status, String mimeType, SmbFileData data) {
        this.status = status;
        this.mimeType = mimeType;
        this.data = data;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
