/*
 * Volley JSON-object request that can attach cookies. Callers fill the map from getCookie before
 * the request runs, and getHeaders turns its entries into one Cookie header on top of the base
 * request's headers. The constructors only forward to JsonObjectRequest, and those without a
 * JSONObject send no body.
 */
package com.cyvolio.thundersniffer.context.volley.Request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonObjectProtocolRequest extends JsonObjectRequest {

    public JsonObjectProtocolRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // No body is sent.
        super(Method.GET, url, null, listener, errorListener);
    }

    public JsonObjectProtocolRequest(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }

    public JsonObjectProtocolRequest(int method, String url, JSONObject jsonRequest,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    /**
     * JsonObjectRequest picks GET when jsonRequest is null and POST otherwise.
     */
    public JsonObjectProtocolRequest(String url, JSONObject jsonRequest,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
    }

    protected HashMap<String, String> mCookie;

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        if (mCookie != null && !mCookie.isEmpty())
        {
            // Copies into a new map instead of adding to the base map, which Volley may return
            // unmodifiable. Any Cookie entry from the base headers is replaced.
            HashMap<String, String> tempHeaders = new HashMap<String, String>();
            if (headers != null) {
                tempHeaders.putAll(headers);
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : mCookie.entrySet())
            {

                // Each entry becomes " key=value;", so {sid=7} yields " sid=7;". With several
                // entries, their order follows HashMap iteration.
                sb.append(" ").append(entry.getKey())
                        .append("=").append(entry.getValue()).append(";");
            }
            tempHeaders.put("Cookie", sb.toString());
            headers = tempHeaders;
        }
        return headers;
    }

    public HashMap<String, String> getCookie() {
        // Created lazily, so getHeaders adds nothing until a caller has asked for the map and put
        // entries in it.
        if (mCookie == null)
        {
            mCookie = new HashMap<>();
        }
        return mCookie;
    }
}
