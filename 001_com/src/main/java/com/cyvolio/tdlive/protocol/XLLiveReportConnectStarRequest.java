package com.cyvolio.tdlive.protocol;

/** Reports that the connected host was starred by the signed-in user. */
public class XLLiveReportConnectStarRequest extends XLLiveRequest {
    private final String roomId;

    public XLLiveReportConnectStarRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/ReportConnectStar";
    }

    @Override
    protected String onGetBody() {
        return query("roomid", roomId);
    }
}
