/*
 * Base checked exception for network failures. It holds a status code that defaults to -1 and
 * gives a message accessor with a fixed fallback text.
 */
package com.cyvolio.common.okhttpclient.exception;

import android.text.TextUtils;

/**
 * 网络异常
 */
public class NetworkException extends Exception {

    protected int mStatusCode = -1;

    public NetworkException() {
        super();
    }

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }

    public NetworkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetworkException(Throwable throwable) {
        super(throwable);
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Uses the fixed text when getMessage is null or empty, as with the no-argument constructor.
     */
    public String getErrorMessage() {
        if(!TextUtils.isEmpty(getMessage())){
            return getMessage();
        }else {
            return "\u4f60\u7684\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u67e5\u770b\u6216\u91cd\u8bd5";
        }
    }
}
