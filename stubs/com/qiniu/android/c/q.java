// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// An upload token: access key, signature and the url-safe Base64 of a JSON policy with a scope.
package com.qiniu.android.c;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class q {
    public final String a;

    private q(String token) {
        a = token;
    }

    /** Returns null for a token that is not of that form. */
    public static q a(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            String policy = new String(Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8");
            return new JSONObject(policy).optString("scope").isEmpty() ? null : new q(token);
        } catch (IllegalArgumentException | JSONException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }
}
