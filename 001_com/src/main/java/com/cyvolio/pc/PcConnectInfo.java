package com.cyvolio.pc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * What the PC client's QR code tells the phone:
 * xlpc://connect?pcid=ID&amp;name=NAME&amp;ssid=SSID&amp;target=IP:PORT[,IP:PORT...]&amp;expire=SECONDS
 * (the PC's peer id and name, its Wi-Fi network, the addresses its client listens on, and when the
 * code stops being valid, in seconds since 1970; 0 or none: never).
 */
public class PcConnectInfo {
    public String pcName;
    public String ssid;
    public String target;
    private String pcId;
    private long expire;

    /** The code's facts; null when the text is not a PC code. */
    public static PcConnectInfo parse(String text) {
        if (text == null || !text.startsWith("xlpc://connect?")) {
            return null;
        }
        Uri uri = Uri.parse(text);
        PcConnectInfo info = new PcConnectInfo();
        info.pcId = uri.getQueryParameter("pcid");
        if (info.pcId == null || info.pcId.isEmpty()) {
            return null;
        }
        info.pcName = uri.getQueryParameter("name");
        info.ssid = uri.getQueryParameter("ssid");
        info.target = uri.getQueryParameter("target");
        try {
            String expire = uri.getQueryParameter("expire");
            info.expire = expire == null ? 0 : Long.parseLong(expire);
        } catch (NumberFormatException e) {
            return null;
        }
        return info;
    }

    public String getPcId() {
        return pcId;
    }

    public boolean isExpired() {
        return expire > 0 && expire * 1000 < System.currentTimeMillis();
    }

    /** One PcDevice for each address of the target list. */
    public PcDevice[] getDevices() {
        return devices(pcId, pcName, target);
    }

    static PcDevice[] devices(String id, String name, String target) {
        List<PcDevice> devices = new ArrayList<PcDevice>();
        if (target != null) {
            for (String address : target.split(",")) {
                int colon = address.lastIndexOf(':');
                if (colon > 0) {
                    try {
                        devices.add(new PcDevice(id, name, address.substring(0, colon).trim(),
                                Integer.parseInt(address.substring(colon + 1).trim())));
                    } catch (NumberFormatException e) {
                        // not an address: skipped
                    }
                }
            }
        }
        return devices.toArray(new PcDevice[0]);
    }
}
