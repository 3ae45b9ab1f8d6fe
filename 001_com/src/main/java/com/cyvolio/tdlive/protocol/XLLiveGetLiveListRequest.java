package com.cyvolio.tdlive.protocol;

/** A page of the live rooms of one type ("0" for all): data.list, each with roomid, userid, room_title, onlinenum, status, stream_pull, userinfo. */
public class XLLiveGetLiveListRequest extends XLLiveRequest {
    private final String userId;
    private final int start;
    private final int count;
    private final String typeId;

    public XLLiveGetLiveListRequest(String userId, int start, int count, String typeId) {
        this.userId = userId;
        this.start = start;
        this.count = count;
        this.typeId = typeId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetLiveList?" + query("userid", userId, "start", start, "count", count, "type_id", typeId);
    }
}
