package com.cyvolio.voice.protocol;

/** Reports a user for their private messages. */
public class ReportUserRequest extends XLVoiceRequestBase {
    private final String fromUserId;
    private final String toUserId;

    public ReportUserRequest(String fromUserId, String toUserId) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
    }

    @Override
    protected String onGetURL() {
        return VOICE_SERVER + "/ReportUser";
    }

    @Override
    protected String onGetBody() {
        return query("fromUserId", fromUserId, "toUserId", toUserId);
    }
}
