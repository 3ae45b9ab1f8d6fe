package com.cyvolio.tdlive.protocol;

/** The PK battles going on: data.list, each a room with its host, its opponent and the scores. */
public class XLLiveGetPKListRequest extends XLLiveRequest {
    private final String userId;

    public XLLiveGetPKListRequest(String userId) {
        this.userId = userId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetPKList?" + query("userid", userId);
    }
}
