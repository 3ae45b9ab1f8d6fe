/*
 * Mutable container that pairs an event id with a string map of parameters, filled through
 * addValue and read by Hubble.report.
 */
package com.cyvolio.shortvideolib.hubble.data;

import java.util.HashMap;

public class HubbleData {
    private String eventId;
    private HashMap<String, String> keyValues;

    public HubbleData(String eventId){
        this.eventId = eventId;
        keyValues = new HashMap<>();
    }

    /**
     * Leaves the map null, so setKeyValues must be called before addValue, or the put throws.
     */
    public HubbleData(){

    }

    public void addValue(String key, String value){
        keyValues.put(key, value);
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public HashMap<String, String> getKeyValues() {
        return keyValues;
    }

    public void setKeyValues(HashMap<String, String> keyValues) {
        this.keyValues = keyValues;
    }
}
