/*
 * Base for remote-control replies: a return code that stays -1 until set, attachment text, command
 * type and peer id. The copy constructor copies mRtn, mAttachment and mCmdType, so a subclass can
 * be built from a generic reply.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.response;

public abstract class Response {
    public int mRtn = -1;
    public String mAttachment = null; // 附带信息
    public String mCmdType;
    public String mPeerid;

    public Response() {
    }

    public Response(int mRtn, String mAttachment, String mCmdType, String mPeerid) {
        super();
        this.mRtn = mRtn;
        this.mAttachment = mAttachment;
        this.mCmdType = mCmdType;
        this.mPeerid = mPeerid;
    }

    public Response(Response another) {
        this.mRtn = another.mRtn;
        this.mAttachment = another.mAttachment;
        this.mCmdType = another.mCmdType;
    }
}
