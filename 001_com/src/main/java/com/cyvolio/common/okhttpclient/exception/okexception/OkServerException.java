/*
 * Exception built from a status code and a message that it keeps in its own fields, without a
 * cause or base message.
 */
package com.cyvolio.common.okhttpclient.exception.okexception;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

public class OkServerException extends NetworkException {

    private String mErrorMessage;

    /**
     * Shadows the base mStatusCode, which stays -1; only this field is read, through the
     * overriding getStatusCode.
     */
    private int mStatusCode;

    public OkServerException(int statusCode, String errorMessage) {
        mStatusCode = statusCode;
        mErrorMessage = errorMessage;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String getErrorMessage() {
        if (mErrorMessage == null) {
            return "\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
        }
        return mErrorMessage;
    }
}
