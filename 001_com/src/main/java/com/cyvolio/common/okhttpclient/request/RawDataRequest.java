/*
 * Base for requests whose body is a byte array built by the subclass, sent with a media type the
 * subclass chooses.
 */
package com.cyvolio.common.okhttpclient.request;

import com.cyvolio.common.okhttpclient.Response;

import java.util.Map;

/**
 * 描述：请求byte[]的Request
 */
public abstract class RawDataRequest<T> extends Request {
    public RawDataRequest(int method) {
        super(method);
    }

    public RawDataRequest(String url) {
        super(url);
    }

    public RawDataRequest(int method, String url) {
        super(method, url);
    }

    public RawDataRequest(int method, String url, Map params) {
        super(method, url, params);
    }

    public RawDataRequest(int method, String url, Response.Listener listener) {
        super(method, url, listener);
    }

    public RawDataRequest(int method, String url, Map params, Response.Listener listener) {
        super(method, url, params, listener);
    }

    public abstract String getMediaType();

    /** 在这里直接返回最终的请求String，byte[]  */
    public abstract byte[] getRawData();

    /**
     * Left empty because the body comes from getRawData. getParams therefore returns the parameter
     * map as it was set, with nothing added on each call.
     */
    @Override
    public void initParams() {
    }

}
