/*
 * Thin NetworkException subclass that wraps the given cause, with the status code left at the base
 * default of -1.
 */
package com.cyvolio.common.okhttpclient.exception.okexception;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

public class OkUnknownHostException extends NetworkException {
    public OkUnknownHostException(Throwable throwable) {
        super(throwable);
    }
}
