// Stand-in for the NetEase IM SDK (not served by a registry): a sign-in and messaging service, not
// rebuilt. In this app it runs in-process: one account signs in with its token, and the messages
// sent through MsgService are kept and handed to the observers (they come back to the sender's
// and the receiver's recent contacts).
package com.netease.nimlib.sdk;

import android.content.Context;

public class NIMClient {
    private static SDKOptions options;
    private static String account;
    private static final MsgService MSG = new MsgService();

    public static void config(Context context, SDKOptions sdkOptions) {
        options = sdkOptions;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    /** Signs the account in; a missing account or token is refused. */
    public static boolean login(String acc, String token) {
        if (acc == null || acc.length() == 0 || token == null || token.length() == 0) {
            return false;
        }
        account = acc;
        MSG.signedIn(acc);
        return true;
    }

    public static void logout() {
        account = null;
        MSG.signedIn(null);
    }

    public static String getAccount() {
        return account;
    }

    public static MsgService getMsgService() {
        return MSG;
    }
}
