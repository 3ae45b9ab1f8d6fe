package com.cyvolio.downloadprovider.notification.pushmessage;

import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push-server query's answer: the JSON body read as a QueryPushServerResult goes to the
 * query's listener; a failed request or an unreadable body gives it null.
 */
public class QueryPushServerListener extends OnResultListener {

    private final QueryMqttPushServer query;

    public QueryPushServerListener(QueryMqttPushServer query) {
        this.query = query;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object data, Object userData) {
        QueryMqttPushServer.QueryPushServerResult result = null;
        if (data instanceof String) {
            try {
                result = QueryMqttPushServer.QueryPushServerResult.parseJsonPushServerRerult(
                        new JSONObject((String) data));
            } catch (JSONException e) {
                result = null;
            }
        }
        deliver(result);
    }

    @Override
    public void onFailure(Throwable error, Object userData) {
        deliver(null);
    }

    private void deliver(QueryMqttPushServer.QueryPushServerResult result) {
        if (query.responseListener != null) {
            query.responseListener.OnResponse(result);
        }
    }
}
