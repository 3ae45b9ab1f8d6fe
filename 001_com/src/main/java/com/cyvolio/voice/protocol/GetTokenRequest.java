package com.cyvolio.voice.protocol;

/** The IM token of an account: data.token. */
public class GetTokenRequest extends XLVoiceRequestBase {
    private final String account;

    public GetTokenRequest(String account) {
        this.account = account;
    }

    @Override
    protected String onGetURL() {
        return VOICE_SERVER + "/GetToken?" + query("account", account);
    }
}
