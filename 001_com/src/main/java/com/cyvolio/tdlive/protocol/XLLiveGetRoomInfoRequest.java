package com.cyvolio.tdlive.protocol;

/**
 * A room's info, by its id or (with no id) by its host: data holds roomid, userid, room_title,
 * status, onlinenum, popularity, stream_pull, is_follow, fansclub and userinfo (the host).
 */
public class XLLiveGetRoomInfoRequest extends XLLiveRequest {
    private final String roomId;
    private final String userId;

    public XLLiveGetRoomInfoRequest(String roomId, String userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetRoomInfo?" + query("roomid", roomId == null ? "" : roomId, "userid", userId == null ? "" : userId);
    }
}
