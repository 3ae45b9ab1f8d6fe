package com.cyvolio.voice.protocol;

/** Whether a user is in a voice room: data.isInroom, roomId, roomType. */
public class CheckVoiceRoomRequest extends XLVoiceRequestBase {
    private final String userId;

    public CheckVoiceRoomRequest(String userId) {
        this.userId = userId;
    }

    @Override
    protected String onGetURL() {
        return VOICE_SERVER + "/CheckVoiceRoom?" + query("userId", userId);
    }
}
