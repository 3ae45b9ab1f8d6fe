/*
 * Wraps the cause given to its constructor; the status code stays at the base default of -1.
 */
package com.cyvolio.common.okhttpclient.exception.okexception;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

public class OkSocketTimeoutException extends NetworkException{
    /**
     * Socket超时异常，当达到读或接收超时时抛出。
     */
    public OkSocketTimeoutException(Throwable throwable) {
        super(throwable);
    }
}
