package com.cyvolio.tdlive.protocol;

/** The first-recharge gift bag on offer to the signed-in user (result 0 while it is offered). */
public class XLLiveGetFirstPayInfoRequest extends XLLiveRequest {

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetFirstPayInfo";
    }
}
