/*
 * Holds a numeric status code and a message for a network outcome, built either directly or from a
 * Volley error through VolleyHelper.
 */
package com.cyvolio.common.net;

import com.android.volley.VolleyError;
import com.cyvolio.common.net.volley.VolleyHelper;

public class StatusInfo {

    public int statusCode;
    public String statusMsg;

    private StatusInfo(int code, String msg) {
        statusCode = code;
        statusMsg = msg;
    }

    public static StatusInfo build(int code, String msg) {
        return new StatusInfo(code, msg);
    }

    /**
     * A null error is accepted here and yields VolleyHelper's error-empty code.
     */
    public static StatusInfo build(VolleyError error) {
        return VolleyHelper.getVolleyErrorInfo(error);
    }

    @Override
    public String toString() {
        return "statusCode=" + statusCode + ", statusMsg='" + statusMsg + "'";
    }

}
