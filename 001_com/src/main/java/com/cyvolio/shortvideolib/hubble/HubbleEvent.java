/*
 * Contract for an event object, giving its id and its parameter map, which Hubble.onEvent reads.
 */
package com.cyvolio.shortvideolib.hubble;

import java.util.HashMap;

public interface HubbleEvent {
    String getEventId();

    HashMap<String, String> getEventParams();
}
