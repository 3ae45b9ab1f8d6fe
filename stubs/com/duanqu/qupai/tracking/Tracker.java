// Stand-in for the Qupai video SDK (outside code that no registry serves): the SDK's usage events; the analytics service is not reached, so an event goes to the log.
package com.duanqu.qupai.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Tracker {
    public void sendEvent(String category, Context ctx) {
        Log.d("QupaiTracker", category);
    }

    public void sendEvent(String category, Map map, Context ctx) {
        Log.d("QupaiTracker", category + " " + map);
    }

    public void track(int eventId, Object o) {
        Log.d("QupaiTracker", eventId + " " + o);
    }

    public void track(int eventId, Map map) {
        track(eventId, (Object) map);
    }
}
