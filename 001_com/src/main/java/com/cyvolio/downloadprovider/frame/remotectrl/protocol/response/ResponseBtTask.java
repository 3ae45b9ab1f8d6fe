/*
 * Reply carrying one URL, built by copying a generic Response.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.response;

public class ResponseBtTask extends Response {

    public String mUrl;

    public ResponseBtTask(Response another) {
        super(another);
    }

}
