package com.cyvolio.tdlive.protocol;

/** Reports that the PK opponent was starred by the signed-in user. */
public class XLLiveReportConnectPKStarRequest extends XLLiveRequest {
    private final String roomId;

    public XLLiveReportConnectPKStarRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/ReportConnectPKStar";
    }

    @Override
    protected String onGetBody() {
        return query("roomid", roomId);
    }
}
