package com.cyvolio.tdlive.protocol;

/** The day's tasks of the host's fans club for the signed-in user. */
public class XLLiveGetFansClubTaskRequest extends XLLiveRequest {
    private final String playerId;

    public XLLiveGetFansClubTaskRequest(String playerId) {
        this.playerId = playerId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetFansClubTask?" + query("playerid", playerId);
    }
}
