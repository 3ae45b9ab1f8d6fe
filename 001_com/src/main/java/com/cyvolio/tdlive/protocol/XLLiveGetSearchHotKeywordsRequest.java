package com.cyvolio.tdlive.protocol;

/** The hot search words of the live search: data.list. */
public class XLLiveGetSearchHotKeywordsRequest extends XLLiveRequest {

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetSearchHotKeywords";
    }
}
