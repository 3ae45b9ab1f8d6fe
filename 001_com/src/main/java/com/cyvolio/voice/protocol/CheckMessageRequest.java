package com.cyvolio.voice.protocol;

/** Whether a private message may be sent to a user: data.need names what is needed first. */
public class CheckMessageRequest extends XLVoiceRequestBase {
    private final String token;
    private final String toUserId;

    public CheckMessageRequest(String token, String toUserId) {
        this.token = token;
        this.toUserId = toUserId;
    }

    @Override
    protected String onGetURL() {
        return VOICE_SERVER + "/CheckMessage";
    }

    @Override
    protected String onGetBody() {
        return query("token", token, "toUserId", toUserId);
    }
}
