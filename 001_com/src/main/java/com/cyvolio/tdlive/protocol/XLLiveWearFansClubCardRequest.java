package com.cyvolio.tdlive.protocol;

/** Wears the card of the host's fans club (one card is worn at a time). */
public class XLLiveWearFansClubCardRequest extends XLLiveRequest {
    private final String playerId;

    public XLLiveWearFansClubCardRequest(String playerId) {
        this.playerId = playerId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/WearFansClubCard";
    }

    @Override
    protected String onGetBody() {
        return query("playerid", playerId);
    }
}
