package com.cyvolio.voice.protocol;

/** A new IM token for an account: data.token. */
public class RefreshTokenRequest extends XLVoiceRequestBase {
    private final String account;

    public RefreshTokenRequest(String account) {
        this.account = account;
    }

    @Override
    protected String onGetURL() {
        return VOICE_SERVER + "/RefreshToken?" + query("account", account);
    }
}
