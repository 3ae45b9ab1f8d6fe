package com.cyvolio.tdlive.protocol;

/** Ends a connection (a co-host link or a PK) of a room, as the given side asks. */
public class XLLiveCutOffConnectionRequest extends XLLiveRequest {
    private final String roomId;
    private final String action;

    private XLLiveCutOffConnectionRequest(String roomId, String action) {
        this.roomId = roomId;
        this.action = action;
    }

    /** A viewer linked to the room ends it. */
    public static XLLiveCutOffConnectionRequest ConAudienceAction(String roomId) {
        return new XLLiveCutOffConnectionRequest(roomId, "con_audience");
    }

    /** The connected (guest) host ends it. */
    public static XLLiveCutOffConnectionRequest ConPlayerAction(String roomId) {
        return new XLLiveCutOffConnectionRequest(roomId, "con_player");
    }

    /** The host of the room ends it. */
    public static XLLiveCutOffConnectionRequest RoomPlayerAction(String roomId) {
        return new XLLiveCutOffConnectionRequest(roomId, "player");
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/CutOffConnection";
    }

    @Override
    protected String onGetBody() {
        return query("roomid", roomId, "action", action);
    }
}
