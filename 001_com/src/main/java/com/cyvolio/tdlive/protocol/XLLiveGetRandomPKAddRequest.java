package com.cyvolio.tdlive.protocol;

/** Asks for a random PK opponent for the room. */
public class XLLiveGetRandomPKAddRequest extends XLLiveRequest {
    private final String roomId;

    public XLLiveGetRandomPKAddRequest(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected String onGetURL() {
        return LIVE_SERVER + "/RandomPKAdd";
    }

    @Override
    protected String onGetBody() {
        return query("roomid", roomId);
    }
}
