/*
 * Plain command request adding nothing beyond type, tag and content.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.request;

public class RequestCommon extends Request {
    public RequestCommon(String type, String tag, String content) {
        super(type, tag, content);
    }
}
