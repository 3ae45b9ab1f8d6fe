package com.cyvolio.thundermp.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Logging and the local address the native server is told of.
 */
public final class Util {
    private Util() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * The phone's IPv4 address as an int, lowest byte first (as WifiManager reports it): the Wi-Fi
     * address when it has one, else the first non-loopback address of any interface; 0 when none.
     */
    public static int getlocalIpInt(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.getConnectionInfo() != null && wifi.getConnectionInfo().getIpAddress() != 0) {
            return wifi.getConnectionInfo().getIpAddress();
        }
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        byte[] b = address.getAddress();
                        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
                    }
                }
            }
        } catch (SocketException e) {
            log("Util", "no network interfaces: " + e);
        }
        return 0;
    }
}
