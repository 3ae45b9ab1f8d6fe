package com.cyvolio.xiazaibao.shoulei;

import com.cyvolio.xiazaibao.sdk.XZBDevice;

/**
 * The download target: its type and, for the box targets, the box.
 */
public class DownloadPathMsg {
    private final DownloadPathType type;
    private final XZBDevice device;

    public DownloadPathMsg(DownloadPathType type, XZBDevice device) {
        this.type = type;
        this.device = device;
    }

    public DownloadPathType getDownloadPathType() {
        return type;
    }

    /** The box of an XZB or MOBILE_XZB target; null for the phone. */
    public XZBDevice getDownloadPathDetailMsg() {
        return device;
    }
}
