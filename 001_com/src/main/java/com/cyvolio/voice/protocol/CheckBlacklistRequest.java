package com.cyvolio.voice.protocol;

/** Whether a user is on another's blacklist: data.isIn. */
public class CheckBlacklistRequest extends XLVoiceRequestBase {
    private final String toId;
    private final String fromId;

    public CheckBlacklistRequest(String toId, String fromId) {
        this.toId = toId;
        this.fromId = fromId;
    }

    @Override
    protected String onGetURL() {
        return VOICE_SERVER + "/CheckBlacklist";
    }

    @Override
    protected String onGetBody() {
        return query("toId", toId, "fromId", fromId);
    }
}
