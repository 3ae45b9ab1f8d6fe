/*
 * Request sent with method code 0 and the given URL, parameters and headers. It turns the network
 * reply into an OkRawResponse holding the status code, the undecoded body bytes and the headers.
 */
package com.cyvolio.common.okhttpclient.common;

import com.cyvolio.common.okhttpclient.NetworkResponse;
import com.cyvolio.common.okhttpclient.Response;
import com.cyvolio.common.okhttpclient.request.Request;

import java.util.Map;

public class OkGetRequest extends Request<OkRawResponse> {

    public OkGetRequest(String url, Map header, Map params, Response.Listener responseListener) {
        super(0, url, params, responseListener);
        // Headers are set after the super call because the base constructor takes no header
        // argument.
        setHeader(header);
    }

    @Override
    public OkRawResponse parseNetworkResponse(NetworkResponse response) {
        OkRawResponse rawResponse = new OkRawResponse();
        rawResponse.statusCode = response.getStatusCode();
        rawResponse.rawData = response.getDataByte();
        rawResponse.headerMap.putAll(response.getHeaders());
        return rawResponse;
    }

    @Override
    protected void initParams() {

    }
}
