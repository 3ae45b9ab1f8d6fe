/*
 * Turns a Volley error into a StatusInfo code and message. When the error carries an HTTP
 * response, the response's status code and decoded body are used. Otherwise the error's class
 * picks a code at or above the base, and the message joins the error's localized text with its
 * cause's. A null error maps to its own code, so callers get a StatusInfo back in every case.
 */
package com.cyvolio.common.net.volley;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyvolio.common.net.StatusInfo;

import java.io.UnsupportedEncodingException;

public class VolleyHelper {

    private static final String TAG = "VolleyHelper";

    /**
     * Helper-side codes are this base plus an offset, e.g. no connection is 100000 + 3 = 100003,
     * which keeps them well above the HTTP status codes returned on the response path.
     */
    public static int VOLLEY_ERROR_CODE_BASE = 100000;

    public static int VOLLEY_ERROR_CODE_TIMEOUT = VOLLEY_ERROR_CODE_BASE + 0;
    public static int VOLLEY_ERROR_CODE_AUTH_FAILURE = VOLLEY_ERROR_CODE_BASE + 1;
    public static int VOLLEY_ERROR_CODE_NETWORK = VOLLEY_ERROR_CODE_BASE + 2;
    public static int VOLLEY_ERROR_CODE_NO_CONNECTION = VOLLEY_ERROR_CODE_BASE + 3;
    public static int VOLLEY_ERROR_CODE_PARSE = VOLLEY_ERROR_CODE_BASE + 4;
    public static int VOLLEY_ERROR_CODE_SERVER = VOLLEY_ERROR_CODE_BASE + 5;
    public static int VOLLEY_ERROR_CODE_CLIENT = VOLLEY_ERROR_CODE_BASE + 6;
    public static int VOLLEY_ERROR_CODE_UNKNOWN = VOLLEY_ERROR_CODE_BASE + 7;
    public static int VOLLEY_ERROR_CODE_VOLLEY_ERROR_EMPTY = VOLLEY_ERROR_CODE_BASE + 8;

    public static StatusInfo getVolleyErrorInfo(@Nullable VolleyError volleyError) {
        int code;
        String msg;

        if (volleyError == null) {
            code = VOLLEY_ERROR_CODE_VOLLEY_ERROR_EMPTY;
            msg = "error_empty";
        } else {
            // An error with a response is reported by its HTTP status, e.g. 404 with the server's
            // body as the message, whatever its subclass.
            if (volleyError.networkResponse != null) {
                code = volleyError.networkResponse.statusCode;
                msg = getVolleyErrorMsgByNetworkResponse(volleyError.networkResponse);
            } else {
                code = getVolleyErrorCodeByException(volleyError);
                msg = getVolleyErrorMsgByException(volleyError);
            }
        }

        return StatusInfo.build(code, msg);
    }

    private static int getVolleyErrorCodeByException(@NonNull VolleyError volleyError) {
        int code;
        if (volleyError instanceof AuthFailureError) {
            code = VOLLEY_ERROR_CODE_AUTH_FAILURE;
        } else if (volleyError instanceof ClientError) {
            code = VOLLEY_ERROR_CODE_CLIENT;

        } else if (volleyError instanceof NetworkError) {
            // NoConnectionError is a subclass of NetworkError, so the more specific case is picked
            // out inside this branch.
            if (volleyError instanceof NoConnectionError) {
                code = VOLLEY_ERROR_CODE_NO_CONNECTION;
            } else {
                code = VOLLEY_ERROR_CODE_NETWORK;
            }
        } else if (volleyError instanceof ParseError) {
            code = VOLLEY_ERROR_CODE_PARSE;
        } else if (volleyError instanceof ServerError) {

            code = VOLLEY_ERROR_CODE_SERVER;
        } else if (volleyError instanceof TimeoutError) {
            code = VOLLEY_ERROR_CODE_TIMEOUT;
        } else {
            code = VOLLEY_ERROR_CODE_UNKNOWN;
        }

        return code;
    }

    private static String getVolleyErrorMsgByException(@NonNull VolleyError volleyError) {
        String localizedMsg = volleyError.getLocalizedMessage();
        Throwable cause = volleyError.getCause();
        // A missing cause gives empty text, and a null localized message is formatted as the text
        // "null".
        String causeMsg = cause != null ? cause.getLocalizedMessage() : "";

        return String.format("LocalizedMsg: %s.| CauseLocalizedMsg: %s", localizedMsg, causeMsg);
    }

    @NonNull
    private static String getVolleyErrorMsgByNetworkResponse(@NonNull NetworkResponse networkResponse) {
        String msg;
        try {
            // The charset comes from the response's Content-Type header and falls back to UTF-8
            // when none is given; an unsupported charset makes the exception's message the result.
            msg = new String(networkResponse.data,
                    HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            msg = e.getLocalizedMessage();
        }

        return msg;
    }

}
