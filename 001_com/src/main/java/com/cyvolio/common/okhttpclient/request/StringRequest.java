/*
 * Returns the response body decoded as UTF-8 text, logging both the start of parsing and the full
 * body.
 */
package com.cyvolio.common.okhttpclient.request;

import com.cyvolio.common.okhttpclient.NetworkResponse;
import com.cyvolio.common.okhttpclient.Response;
import com.cyvolio.common.okhttpclient.exception.okexception.OkServerException;
import com.cyvolio.common.okhttpclient.util.LogcatUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 描述：请求String的Request
 */
public abstract class StringRequest extends Request<String> {

    private static final String TAG = "StringRequest";

    public StringRequest(int method) {
        super(method);
    }

    public StringRequest(String url) {
        super(url);
    }

    public StringRequest(int method, String url) {
        super(method, url);
    }

    public StringRequest(int method, String url, Map<String, String> params) {
        super(method, url, params);
    }

    public StringRequest(int method, String url, Response.Listener<String> listener) {
        super(method, url, listener);
    }

    public StringRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener) {
        super(method, url, params, listener);
    }

    /**
     * Like JsonRequest, failures come back as null instead of the exception text, so the
     * listener does not receive it as if it were a successful body.
     */
    @Override
    public String parseNetworkResponse(NetworkResponse response) {
        LogcatUtil.i(TAG, "请求成功，开始解析结果", null);
        try {
            byte data[] = response.getDataByte();
            if (data == null) {
                // A missing body becomes a server error that carries the response status code. It
                // is logged like any other server failure before null is returned.
                throw new OkServerException(response.getStatusCode(), "服务端返回数据失败");
            }
            // The Java platform must support UTF-8, so the encoding catch below is reached only if
            // the charset name were changed.
            String body = new String(data, "utf-8");
            LogcatUtil.i(TAG, "结果是" + body, null);
            // A body that is present but empty returns an empty string, not null.
            return body;
        } catch (OkServerException e) {
            LogcatUtil.e(TAG, "服务端返回失败：errorCode=" + e.getStatusCode() +"errorMsg="+e.getErrorMessage() , e);
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
