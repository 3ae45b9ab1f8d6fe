// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// The answer to one upload request.
package com.qiniu.android.b;

import org.json.JSONObject;

public class r {
    public final JSONObject response;
    public final int statusCode;
    public final String reqId;
    public final String host;
    public final String error;

    public r(JSONObject response, int statusCode, String reqId, String xlog, String xvia, String host,
            String path, String ip, int port, double duration, String error) {
        this.response = response;
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.host = host;
        this.error = error;
    }

    /** Whether the upload succeeded. */
    public boolean b() {
        return statusCode == 200 && error == null;
    }
}
