package com.cyvolio.tdlive.protocol;

/** One room recommended in a pop-up card: data (roomid, userid, room_title, onlinenum, room_status, ...). */
public class XLLiveGetTabRecommendRoomRequest extends XLLiveRequest {
    /** The server's answer when it has no more rooms to offer to this user for now. */
    public static final int NO_MORE = 1;

    private final String userId;
    private final int popCount;

    public XLLiveGetTabRecommendRoomRequest(String userId, int popCount) {
        this.userId = userId;
        this.popCount = popCount;
    }

    /** True when the answer says not to ask again (NO_MORE); a failed connection may try again. */
    public static boolean noNeedMoreRequest(int rc) {
        return rc == NO_MORE;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetTabRecommendRoom?" + query("userid", userId, "pop_count", popCount);
    }
}
