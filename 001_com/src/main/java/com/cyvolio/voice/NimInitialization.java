/*
 * Configures and starts the NIM SDK. configNim sets the SDK options: no process-priority boost and
 * reduced IM mode. initNim goes ahead only when LiveSwitch.nimEnabled is set, the SDK is not yet
 * initialised and the asynchronous NimSupport check allows it. It then starts the SDK with a
 * NimHost and, if a user is already logged in, passes that session to the client.
 */
package com.cyvolio.voice;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.cyvolio.nimkit.XLNimSDK;
import com.cyvolio.nimkit.config.NimSDKOption;
import com.cyvolio.tdlive.modal.LiveSwitch;
import com.cyvolio.tdlive.sdk.UserSession;

public class NimInitialization {

    public static final int INIT_MAIN = 1;
    public static final int INIT_LIVE_TAB = 2;

    /**
     * Returns the timing switch held in LiveSwitch.initTiming; nothing in this class compares it
     * with the two constants.
     */
    public static int getInitTiming() {
        return LiveSwitch.initTiming;
    }

    public static void configNim(Context context) {
        SDKOptions options = NimSDKOption.sdkOptions(context);
        options.improveSDKProcessPriority = false;
        options.reducedIM = true;
        // The last argument, false, is passed the same way to init below.
        XLNimSDK.config(context, options, false);
    }

    public static void initNim(final Context context) {
        if (!LiveSwitch.nimEnabled) {
            return;
        }
        if (XLNimSDK.isInit()) {
            return;
        }

        NimSupport.enableSupport(context, new NimSupport.Callback() {
            @Override
            public void onCheckResult(boolean enableNim) {
                if (!enableNim) {
                    return;
                }

                // Checked again because the SDK may have been initialised while the support check
                // was pending, and a second init with a new NimHost would run otherwise.
                if (XLNimSDK.isInit()) {
                    return;
                }

                XLNimSDK.init(context, new NimHost(context), false);
                // Runs only after init, because it uses XLNimSDK.getClient().
                fireLoginSuccess();
            }
        });
    }

    private static void fireLoginSuccess() {
        UserSession session = UserSession.getInstance();

        if (session.isLoggedIn()) {
            // The user id must be a numeric string: "12345" gives 12345, and a non-numeric id
            // makes Long.parseLong throw NumberFormatException.
            long id = Long.parseLong(session.getUserId());
            XLNimSDK.getClient().onLoginSuccess(id, session.getToken(), session.getSecret());
        }
    }
}
