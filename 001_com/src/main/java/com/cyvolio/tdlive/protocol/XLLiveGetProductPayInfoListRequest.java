package com.cyvolio.tdlive.protocol;

/** The coin packages on sale: data.list, each with coin, add (bonus coins) and money. */
public class XLLiveGetProductPayInfoListRequest extends XLLiveRequest {

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetProductPayInfoList";
    }
}
