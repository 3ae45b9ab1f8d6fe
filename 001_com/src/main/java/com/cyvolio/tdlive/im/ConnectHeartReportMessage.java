package com.cyvolio.tdlive.im;

/** The heartbeat a room sends while it is connected to another (a co-host link or a PK). */
public class ConnectHeartReportMessage extends IMMessage {

    private ConnectHeartReportMessage(String roomId, String connectRoomId, boolean pk) {
        super("connect_heart", roomId);
        values.putString("roomid", roomId).putString("connect_roomid", connectRoomId).putInt("pk", pk ? 1 : 0);
    }

    public static ConnectHeartReportMessage buildConnectPK(String roomId, String connectRoomId) {
        return new ConnectHeartReportMessage(roomId, connectRoomId, true);
    }

    public static ConnectHeartReportMessage buildConnectNormal(String roomId, String connectRoomId) {
        return new ConnectHeartReportMessage(roomId, connectRoomId, false);
    }
}
