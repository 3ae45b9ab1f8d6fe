/*
 * Receives an asynchronous request's outcome, either a response or a NetworkException.
 */
package com.cyvolio.common.okhttpclient;

import com.cyvolio.common.okhttpclient.exception.NetworkException;

public interface NetCallback {
    void onResponse(NetworkResponse response);

    void onError(NetworkException ex);
}
