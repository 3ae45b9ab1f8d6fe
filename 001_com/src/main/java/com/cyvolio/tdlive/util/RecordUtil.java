package com.cyvolio.tdlive.util;

import android.content.Context;

/** Whether the device can record a room (it has a microphone). */
public final class RecordUtil {
    private RecordUtil() {
    }

    public static boolean hasRecordSupport(Context context) {
        return DeviceUtil.supportsRecord(context);
    }
}
