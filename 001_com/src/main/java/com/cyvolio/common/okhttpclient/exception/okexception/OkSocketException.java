/*
 * Wraps the given cause; the status code and message handling come unchanged from
 * NetworkException.
 */
package com.cyvolio.common.okhttpclient.exception.okexception;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

/**
 * Socket异常可能是由于Socket已关闭，无法绑定到所提供的本地地址等
 */
public class OkSocketException extends NetworkException {

    public OkSocketException(Throwable throwable) {
        super(throwable);
    }
}
