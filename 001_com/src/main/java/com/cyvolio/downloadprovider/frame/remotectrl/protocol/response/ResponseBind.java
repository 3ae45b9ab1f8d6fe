/*
 * Bind reply with a type and a name, built from a generic Response through the copy constructor.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.response;

public class ResponseBind extends Response {
    
    public int mType;
    public String mName;
    public String mPeerid;
    
    public ResponseBind(Response another) {
        super(another);
    }
}
