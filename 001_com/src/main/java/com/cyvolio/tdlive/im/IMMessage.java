package com.cyvolio.tdlive.im;

import com.cyvolio.tdlive.modal.JsonWrapper;

/** A message of the rooms' protocol that the app sends: its type, its room and its values. */
public class IMMessage {
    public final String type;
    public final String roomId;
    protected final JsonWrapper values = new JsonWrapper("{}");

    protected IMMessage(String type, String roomId) {
        this.type = type;
        this.roomId = roomId;
    }

    public JsonWrapper toJson() {
        return values;
    }
}
