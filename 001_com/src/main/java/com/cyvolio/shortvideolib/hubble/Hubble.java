/*
 * Funnels analytics events into the SDK's report callback: the HubbleEvent and HubbleData entry
 * points unpack an event id and a string map, and pass both to onEvent(String, HashMap), which
 * hands them to XunleiShortVideoSdkImpl's report callback. The lifecycle hooks do nothing.
 */
package com.cyvolio.shortvideolib.hubble;

import android.content.Context;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.shortvideolib.hubble.data.HubbleData;

import java.util.HashMap;

public class Hubble {
    private static String hubbleTag = "Hubble";
    private static String sdkVersionKey = "SDKVersion";

    public static void onResume(Context context){}

    public static void onPause(Context context){}

    public static void onEvent(Context context, HubbleEvent event){
        if (event != null){
            onEvent(event.getEventId(), event.getEventParams());
        }
    }

    public static void onEvent(HubbleEvent event){
        if (event != null){
            onEvent(event.getEventId(), event.getEventParams());
        }
    }

    public static void onEvent(String eventId, HashMap<String, String> params){
        new StringBuilder().append(eventId).append(params.toString());
        // Only an existing SDKVersion entry is overwritten with "1.0"; a map without that key is
        // reported without one. params must be non-null, because toString is already called on it.
        if (params.containsKey(sdkVersionKey)){
            params.put(sdkVersionKey, "1.0");
        }
        XunleiShortVideoSdkImpl.getInstance().getReportCallback().onReport(eventId, params);
    }

    public static void report(HubbleData hubbleData){
        if (hubbleData != null){
            onEvent(hubbleData.getEventId(), hubbleData.getKeyValues());
        }
    }

}
