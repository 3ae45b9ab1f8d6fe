/*
 * A request for one user's type: the URL carries the given user id as a query parameter, and the
 * response is parsed into VoiceGetUserTypeResp, whose int data field holds the result.
 */
package com.cyvolio.voice.protocol;

public class XLVoiceGetUserTypeRequest extends XLVoiceRequestBase {

    public static class VoiceGetUserTypeResp extends XLVoiceRespBase {
        public int data;
    }

    private String userId;

    public XLVoiceGetUserTypeRequest(String userId) {
        this.userId = userId;
    }

    @Override
    protected String onGetURL() {
        return "http://api.example/xllive.server.pwseller/v1/GetUserType?userid=" + userId;
    }

    @Override
    protected Class<?> onGetObjectClass() {
        return VoiceGetUserTypeResp.class;
    }

}
