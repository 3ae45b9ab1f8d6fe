/*
 * Base for requests whose body is a JSON string that the subclass builds in getPurgeJSON, labelled
 * application/json by default. parseNetworkResponse and initParams stay abstract, so a concrete
 * subclass must also supply the parsing and the parameters.
 */
package com.cyvolio.common.okhttpclient.request;

import com.cyvolio.common.okhttpclient.Response;

import java.util.Map;

import org.json.JSONException;

public abstract class PurgeJSONRequest<T> extends Request<T>{
    /** 请求数据的文件类型描述，application/json */
    private static final String APPLICATION_JSON= "application/json";

    public PurgeJSONRequest(int method) {
        super(method);
    }
    public PurgeJSONRequest(String url) {
        super(url);
    }
    public PurgeJSONRequest(int method, String url) {
        super(method, url);
    }
    public PurgeJSONRequest(int method, String url, Map<String, String> params) {
        super(method, url, params);
    }
    public PurgeJSONRequest(int method, String url, Response.Listener<T> listener) {
        super(method, url, listener);
    }
    public PurgeJSONRequest(int method, String url, Map<String, String> params, Response.Listener<T> listener) {
        super(method, url, params, listener);
    }

    /**
     * Building the string may throw JSONException, which is passed on to the caller.
     */
    public abstract String getPurgeJSON() throws JSONException;

    public String getMediaType(){
        return APPLICATION_JSON;
    }
}
