/*
 * Video recording status event reported under shoot_video_status, with its parameters fixed at
 * construction.
 */
package com.cyvolio.shortvideolib.hubble.data;

import com.cyvolio.shortvideolib.hubble.HubbleConstant;
import com.cyvolio.shortvideolib.hubble.HubbleEvent;

import java.util.HashMap;

public class ShootVideoStatus implements HubbleConstant, HubbleEvent {
    private HashMap<String, String> eventParams;

    public ShootVideoStatus(String status, int length){
        eventParams = new HashMap<>();
        // The status goes under the "type" key, and length is stored as its decimal string, so 15
        // becomes "15".
        eventParams.put(KEY_CAMERA_TYPE, status);
        eventParams.put(KEY_LENGTH, String.valueOf(length));
        eventParams.put(KEY_SDK_VERSION,"1.0");
    }

    @Override
    public String getEventId() {
        return EVENT_SHOOT_VIDEO_STATUS;
    }

    @Override
    public HashMap<String, String> getEventParams() {
        return eventParams;
    }
}
