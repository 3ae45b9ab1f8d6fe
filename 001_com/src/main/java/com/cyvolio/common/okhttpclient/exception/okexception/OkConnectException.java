/*
 * Thin NetworkException subclass that wraps the given cause; the status code stays at the base
 * default of -1.
 */
package com.cyvolio.common.okhttpclient.exception.okexception;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

public class OkConnectException extends NetworkException {
    public OkConnectException(Throwable throwable) {
        super(throwable);
    }
}
