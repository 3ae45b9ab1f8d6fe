package com.cyvolio.downloadprovider.common;

import com.cyvolio.downloadprovider.util.ScreenUtil;

/** The device's screen, as the lists size themselves by it. */
public class DeviceInfo {

    public static int getScreenHeight() {
        return ScreenUtil.getScreenHeight();
    }
}
