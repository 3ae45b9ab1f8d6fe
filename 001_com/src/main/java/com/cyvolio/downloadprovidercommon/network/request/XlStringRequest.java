package com.cyvolio.downloadprovidercommon.network.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

/** A GET of a text answer from one of the app's servers. */
public class XlStringRequest extends StringRequest {
    public XlStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, BpUrlLoader.toServerUrl(url), listener, errorListener);
    }
}
