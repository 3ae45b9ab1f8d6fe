/*
 * Thin NetworkException subclass wrapping the given cause, keeping the base status code of -1 and
 * the base message handling.
 */
package com.cyvolio.common.okhttpclient.exception.okexception;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

public class OkNoRouteToHostException extends NetworkException {
    public OkNoRouteToHostException(Throwable throwable) {
        super(throwable);
    }
}
