package com.cyvolio.tdlive.protocol;

/** Takes off the worn card of the host's fans club. */
public class XLLiveTakeOffFansClubCardRequest extends XLLiveRequest {
    private final String playerId;

    public XLLiveTakeOffFansClubCardRequest(String playerId) {
        this.playerId = playerId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/TakeOffFansClubCard";
    }

    @Override
    protected String onGetBody() {
        return query("playerid", playerId);
    }
}
