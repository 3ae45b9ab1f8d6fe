package com.cyvolio.tdlive.protocol;

/** Follows (or stops following) a host for the signed-in user. */
public class XLLiveFollowRequest extends XLLiveRequest {
    private final String userId;
    private final boolean follow;

    public XLLiveFollowRequest(String userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollow() {
        return follow;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/Follow";
    }

    @Override
    protected String onGetBody() {
        return query("userid", userId, "follow", follow ? 1 : 0);
    }
}
