package com.cyvolio.tdlive.protocol;

/**
 * A rank: of a type (0 the rich users, 1 a host's contributors, 2 the tuhao, 3 an official room's)
 * and a period ("day", "week"); for a host's rank, the host's user id. data.list holds the rows
 * (user_info, player_info, the score), data.top and data.costnum the signed-in user's place.
 */
public class XLLiveGetRankListRequest extends XLLiveRequest {
    private final int type;
    private final String period;
    private final String userId;

    public XLLiveGetRankListRequest(int type, String period, String userId) {
        this.type = type;
        this.period = period;
        this.userId = userId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetRankList?" + query("type", type, "period", period, "userid", userId == null ? "" : userId);
    }
}
