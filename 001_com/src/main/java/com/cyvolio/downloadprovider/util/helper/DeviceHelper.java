package com.cyvolio.downloadprovider.util.helper;

import android.content.Context;
import android.os.Build;

/** The screen width and the system build the reports carry. */
public class DeviceHelper {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The system build's display name (the ROM). */
    public static String getRomName() {
        return Build.DISPLAY;
    }
}
