// Stand-in for the GDT ad SDK's response (an ad service is not rebuilt): status and body.
package com.qq.e.comm.net.rr;

import java.nio.charset.StandardCharsets;

public class Response {
    private final int statusCode;
    private final byte[] content;

    public Response(int statusCode, byte[] content) {
        this.statusCode = statusCode;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBytes() {
        return content;
    }

    public String getStringContent() {
        return new String(content, StandardCharsets.UTF_8);
    }
}
