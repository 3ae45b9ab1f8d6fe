package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.util.PeerIdUtil;

/** This phone's peer id under the names the site screens ask for it. */
public class PhoneInfo {

    public static String getPhonePeerId() {
        return PeerIdUtil.getPeerId(BrothersApplication.sApplication);
    }

    public String getPeerId() {
        return getPhonePeerId();
    }

    /** The client id that the partner sign-in and the web pages are told: this phone's peer id. */
    public String getClientId() {
        return getPhonePeerId();
    }
}
