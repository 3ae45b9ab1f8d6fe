/*
 * Callback pair for a finished request; both receive the flag the caller attached to it.
 */
package com.cyvolio.downloadprovider.net.control;

import org.apache.http.Header;

public interface OnRequestDoneListener {
    public void requestSuc(int statusCode, Header[] headers, final Object data, Object flag);
    public void requestFail(final Throwable error, Object flag);
}
