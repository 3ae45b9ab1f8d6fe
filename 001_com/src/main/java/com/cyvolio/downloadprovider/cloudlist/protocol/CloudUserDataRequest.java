package com.cyvolio.downloadprovider.cloudlist.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.net.http.HttpRequest;

/**
 * A request to the cloud list server, run by the request queue: it runs its httpRequest, whose
 * listener hands the parsed answer to the sender as a Message (what: the kind of request, arg1: 0
 * when the answer came, obj: the response). As it stands it is the login that tells whether the
 * user's cloud list is open.
 */
public class CloudUserDataRequest implements Runnable {
    public static final int MSG_LOGIN = 0x2101;
    public static final int MSG_INIT_LIST = 0x2102;
    public static final int MSG_VOD_LIST = 0x2103;
    public static final int MSG_DELETE_TASKS = 0x2104;

    /** The server every request of the cloud list goes to (through the "dp.server" setting). */
    public static final String SERVER = "http://api.cloudlist.example:8060";

    final Handler sender;
    final Object token;
    public final String cookie;
    public HttpRequest httpRequest;

    public CloudUserDataRequest(Handler sender, Object token, String cookie) {
        this.sender = sender;
        this.token = token;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        if (httpRequest != null) {
            httpRequest.run();
        }
    }

    final void deliver(int what, int errCode, Object response) {
        sender.sendMessage(sender.obtainMessage(what, errCode == 0 && response != null ? 0 : -1, 0, response));
    }
}
