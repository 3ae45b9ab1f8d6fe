package com.cyvolio.tdlive.protocol;

/** The hot search words of the live search: data.list. */
public class XLLiveGetSearchHotKeywordsRequest extends XLLiveRequest {

    /** The answer read into objects: data.keys, the words. */
    public static class GetSearchHotKeywordsResp {
        public int result;
        public String message;
        public Data data;

        public static class Data {
            public java.util.ArrayList<String> keys;
        }
    }

    @Override
    protected Class<?> onGetObjectClass() {
        return GetSearchHotKeywordsResp.class;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/GetSearchHotKeywords";
    }
}
