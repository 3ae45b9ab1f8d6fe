/*
 * Wraps a cause and stores the given status code in the inherited field that getStatusCode
 * returns.
 */
package com.cyvolio.common.okhttpclient.exception.okexception;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

public class OkHttpException extends NetworkException {
    public OkHttpException(Throwable cause, int statusCode) {
        super(cause);
        this.mStatusCode = statusCode;
    }
}
