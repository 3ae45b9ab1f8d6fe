/*
 * Static holder for the process-wide application Context and the current ClientInfo. Other classes
 * such as RequestManager read the stored context back through getApplicationContext.
 */
package com.cyvolio.thundersniffer.context;

import android.content.Context;

public class ThunderSnifferContext {

    protected static Context sAppContext;

    private ThunderSnifferContext() {
    }

    public static Context getApplicationContext() {
        return sAppContext;
    }

    public static void init(Context context) {
        // Only the first non-null context is kept, and any later call is ignored.
        if (context != null && sAppContext == null)
            sAppContext = context.getApplicationContext();
    }

    static final class ClientInfoHolder {
        public ClientInfo clientInfo;
    }

    static ClientInfoHolder sContextHolder = new ClientInfoHolder();

    public static void setClientInfo(ClientInfo clientInfo) {
        sContextHolder.clientInfo = clientInfo;
    }

    public static ClientInfo getClientInfo() {
        // Hands out a copy so callers cannot change the stored ClientInfo. Returns null until
        // setClientInfo is given one.
        return sContextHolder.clientInfo != null ? sContextHolder.clientInfo.copy() : null;
    }

}
