package com.cyvolio.downloadprovider.cloudlist.protocol;

import android.os.Handler;

/** Opens the user's cloud list on the server, the first time the list is shown. */
public class CloudInitListRequest extends CloudUserDataRequest {

    public CloudInitListRequest(Handler sender, Object token, String cookie) {
        super(sender, token, cookie);
    }
}
