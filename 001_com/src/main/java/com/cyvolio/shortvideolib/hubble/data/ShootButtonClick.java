/*
 * Shoot-button click event: the constructor fills a parameter map once, and Hubble reads it back
 * through the HubbleEvent getters under the shoot_button_click id.
 */
package com.cyvolio.shortvideolib.hubble.data;

import com.cyvolio.shortvideolib.hubble.HubbleConstant;
import com.cyvolio.shortvideolib.hubble.HubbleEvent;

import java.util.HashMap;

public class ShootButtonClick implements HubbleConstant, HubbleEvent {
    private HashMap<String, String> eventParams;

    /**
     *
     * @param camType camera type
     * @param shootType shoot type
     * @param flashType flash状态
     * @param beautyType beauty 状态
     */
    public ShootButtonClick(String camType, String shootType, String flashType,
        String beautyType, String isReciprocalValue){
        // The reciprocal flag and the camera type are stored as passed, with the camera type under
        // "camtype" rather than KEY_CAMERA_TYPE; SDKVersion is fixed at "1.0".
        eventParams = new HashMap<>();
        eventParams.put(KEY_SHOOT_TYPE, shootType);
        eventParams.put(KEY_RECIPROCAL, isReciprocalValue);
        eventParams.put("camtype", camType);
        eventParams.put(KEY_FLASH_TYPE, flashType);
        eventParams.put(KEY_SDK_VERSION,"1.0");
        eventParams.put(KEY_BEAUTY_TYPE,beautyType);
    }

    @Override
    public String getEventId() {
        return EVENT_SHOOT_BUTTON_CLICK;
    }

    @Override
    public HashMap<String, String> getEventParams() {
        return eventParams;
    }
}
