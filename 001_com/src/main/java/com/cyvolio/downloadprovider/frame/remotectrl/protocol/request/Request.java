/*
 * Base for remote-control commands, holding command type, tag, content and a peer id set
 * separately.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.request;

public abstract class Request {
    public String mCmdTag;
    public String mCmdType;
    public String mPeerid;
    public String mCmdContent;

    public Request(String type, String tag, String content) {
        this.mCmdType = type;
        this.mCmdTag = tag;
        this.mCmdContent = content;
    }
}
