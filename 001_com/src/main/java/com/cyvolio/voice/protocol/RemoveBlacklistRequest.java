package com.cyvolio.voice.protocol;

/** Takes a user off the signed-in user's blacklist. */
public class RemoveBlacklistRequest extends XLVoiceRequestBase {
    private final String fromId;
    private final String toId;

    public RemoveBlacklistRequest(String fromId, String toId) {
        this.fromId = fromId;
        this.toId = toId;
    }

    @Override
    protected String onGetURL() {
        return VOICE_SERVER + "/RemoveBlacklist";
    }

    @Override
    protected String onGetBody() {
        return query("fromId", fromId, "toId", toId);
    }
}
