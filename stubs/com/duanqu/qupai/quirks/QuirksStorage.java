// Stand-in for the Qupai video SDK (outside code that no registry serves): the device quirks; this
// stand-in knows none of any device, so each quirk has its usual value.
package com.duanqu.qupai.quirks;

import com.duanqu.qupai.media.ColorRange;

public class QuirksStorage {
    public static Object get(Quirk quirk) {
        switch (quirk) {
            case CAMERA_COLOR_RANGE:
                return ColorRange.MPEG;
            default:
                return null;
        }
    }
}
