package com.cyvolio.tdlive.protocol;

/** The signed-in user's live info: nickname, avatar, coin balance, level. */
public class XLLiveGetUserInfoRequest extends XLLiveRequest {
    private final String userId;

    public XLLiveGetUserInfoRequest(String userId) {
        this.userId = userId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetUserInfo?" + query("userid", userId);
    }
}
