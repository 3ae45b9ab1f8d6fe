/*
 * Concrete Response with no fields of its own, so a plain reply can be created directly or copied;
 * it offers all three base constructors.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.response;

public class ResponseDefault extends Response {
    
    public ResponseDefault() {
    }

    public ResponseDefault(int rtn, String attachment, String cmd, String peerid) {
        super(rtn, attachment, cmd, peerid);
    }

    public ResponseDefault(Response another) {
        super(another);
    }
}
