package com.cyvolio.voice.protocol;

import com.cyvolio.tdlive.protocol.XLLiveRequest;

/** A request to the voice server (api.example/xllive.server.pwseller/...), sent as the live ones are. */
public abstract class XLVoiceRequestBase extends XLLiveRequest {

    public static final String VOICE_SERVER = "http://api.example/xllive.server.pwseller/v1";
}
