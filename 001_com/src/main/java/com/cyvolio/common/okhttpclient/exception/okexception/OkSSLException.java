/*
 * Wraps the given cause, with the base status code of -1.
 */
package com.cyvolio.common.okhttpclient.exception.okexception;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

public class OkSSLException extends NetworkException {
    public OkSSLException(Throwable throwable) {
        super(throwable);
    }
}
