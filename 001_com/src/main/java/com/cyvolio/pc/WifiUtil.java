package com.cyvolio.pc;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * The Wi-Fi network the phone is on.
 */
public final class WifiUtil {
    private WifiUtil() {
    }

    /** The current network's SSID as the system reports it (possibly in quotes); null when none. */
    public static String getCurrentSsid() {
        Context context = BrothersApplication.getInstance();
        WifiManager wifi = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? null : info.getSSID();
    }
}
