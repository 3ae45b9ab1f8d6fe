package com.cyvolio.downloadprovidercommon.network.request;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.json.JSONObject;

/** A JSON request to one of the app's servers (a GET, or a POST of the given object). */
public class XlJsonObjectRequest extends JsonObjectRequest {
    public XlJsonObjectRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.GET, BpUrlLoader.toServerUrl(url), null, listener, errorListener);
    }

    public XlJsonObjectRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, BpUrlLoader.toServerUrl(url), body, listener, errorListener);
    }
}
