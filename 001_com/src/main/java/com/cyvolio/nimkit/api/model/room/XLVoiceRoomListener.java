package com.cyvolio.nimkit.api.model.room;

import com.cyvolio.nimkit.api.model.SimpleCallback;

/** Whether a user is in a voice room now. */
public interface XLVoiceRoomListener {
    void isInVoiceRoom(String userId, SimpleCallback<XLVoiceRoom> callback);
}
