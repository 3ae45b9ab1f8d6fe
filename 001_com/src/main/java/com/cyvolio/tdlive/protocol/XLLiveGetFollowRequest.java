package com.cyvolio.tdlive.protocol;

/** Whether the signed-in user follows a host; read into GetFollowResp. */
public class XLLiveGetFollowRequest extends XLLiveRequest {

    public static class GetFollowResp {
        public int result;
        public String message;
        public Data data = new Data();

        public static class Data {
            public int is_follow;
        }
    }

    private final String userId;
    private final String roomId;

    public XLLiveGetFollowRequest(String userId, String roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetFollow?" + query("userid", userId, "roomid", roomId);
    }

    @Override
    protected Class<?> onGetObjectClass() {
        return GetFollowResp.class;
    }
}
