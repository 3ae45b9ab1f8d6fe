/*
 * Shoot-tab click event with the shoot_tab_click id and an initially empty map that callers can
 * fill through getEventParams. With no SDKVersion key, Hubble.onEvent adds none.
 */
package com.cyvolio.shortvideolib.hubble.data;

import com.cyvolio.shortvideolib.hubble.HubbleConstant;
import com.cyvolio.shortvideolib.hubble.HubbleEvent;

import java.util.HashMap;

public class ShootTabClick implements HubbleConstant, HubbleEvent {
    private HashMap<String, String> eventParams;

    public ShootTabClick(){
        eventParams = new HashMap<>();
    }

    @Override
    public String getEventId() {
        return EVENT_SHOOT_TAB_CLICK;
    }

    @Override
    public HashMap<String, String> getEventParams() {
        return eventParams;
    }
}
