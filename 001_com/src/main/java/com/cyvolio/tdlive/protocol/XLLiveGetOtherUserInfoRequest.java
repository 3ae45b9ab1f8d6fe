package com.cyvolio.tdlive.protocol;

/** Another user's public live info: data.user_info (nickname, avatar, sex, level). */
public class XLLiveGetOtherUserInfoRequest extends XLLiveRequest {
    private final String userId;

    public XLLiveGetOtherUserInfoRequest(String userId) {
        this.userId = userId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetOtherUserInfo?" + query("userid", userId);
    }
}
