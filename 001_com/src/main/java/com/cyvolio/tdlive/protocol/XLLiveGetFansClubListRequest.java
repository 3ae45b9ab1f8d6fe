package com.cyvolio.tdlive.protocol;

/** The fans clubs the signed-in user belongs to: data.list, each with fg_info (the club, its playerid), user_info and the wear state. */
public class XLLiveGetFansClubListRequest extends XLLiveRequest {

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetFansClubList";
    }
}
