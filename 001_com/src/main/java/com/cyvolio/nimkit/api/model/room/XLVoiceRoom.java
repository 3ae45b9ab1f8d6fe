package com.cyvolio.nimkit.api.model.room;

/** The voice room a user is in: its id and type. */
public class XLVoiceRoom {
    private String roomId;
    private int roomType;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
