package com.cyvolio.downloadprovider.frame.remotectrl.protocol.request;

/**
 * Adds nothing to Request. The arguments are type, tag and content in that order.
 */
public class RequestCommon extends Request {
    public RequestCommon(String string, String string2, String string3) {
        super(string, string2, string3);
    }
}
