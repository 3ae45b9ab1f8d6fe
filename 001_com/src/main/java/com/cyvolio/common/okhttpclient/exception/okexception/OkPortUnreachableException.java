/*
 * Thin NetworkException subclass that wraps the given cause; the status code keeps its base
 * default of -1.
 */
package com.cyvolio.common.okhttpclient.exception.okexception;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

public class OkPortUnreachableException extends NetworkException {
    public OkPortUnreachableException(Throwable throwable) {
        super(throwable);
    }
}
