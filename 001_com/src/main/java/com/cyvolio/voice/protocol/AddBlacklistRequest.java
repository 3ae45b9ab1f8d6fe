package com.cyvolio.voice.protocol;

/** Puts a user on the signed-in user's blacklist. */
public class AddBlacklistRequest extends XLVoiceRequestBase {
    private final String fromId;
    private final String toId;

    public AddBlacklistRequest(String fromId, String toId) {
        this.fromId = fromId;
        this.toId = toId;
    }

    @Override
    protected String onGetURL() {
        return VOICE_SERVER + "/AddBlacklist";
    }

    @Override
    protected String onGetBody() {
        return query("fromId", fromId, "toId", toId);
    }
}
