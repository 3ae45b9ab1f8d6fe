package com.cyvolio.tdlive.protocol;

/** Leaves the host's fans club. */
public class XLLiveUserExitFansClubRequest extends XLLiveRequest {
    private final String playerId;

    public XLLiveUserExitFansClubRequest(String playerId) {
        this.playerId = playerId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/ExitFansClub";
    }

    @Override
    protected String onGetBody() {
        return query("playerid", playerId);
    }
}
