package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvolio.downloadprovider.androidutil.NetHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/** The network state for the older screens. */
public class NetworkUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    public static boolean isNetworkAvailable(Context context) {
        return NetHelper.isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        return NetHelper.isWifi(context);
    }

    public static boolean isMobile(Context context) {
        return NetHelper.isMobile(context);
    }

    /** NETWORK_WIFI, NETWORK_MOBILE or NETWORK_NONE. */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * This device's first non-loopback IPv4 address; the loopback address when it has no other (the
     * offline requests send it as four octets), "" when the interfaces can't be read.
     */
    public static String getLocalIp() {
        try {
            Enumeration<NetworkInterface> ifs = NetworkInterface.getNetworkInterfaces();
            while (ifs != null && ifs.hasMoreElements()) {
                Enumeration<InetAddress> addrs = ifs.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress a = addrs.nextElement();
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "127.0.0.1";
    }
}
