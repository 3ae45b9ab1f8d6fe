package com.cyvolio.tdlive.sdk;

import java.util.Map;

/** The voice screens' statistics: events built like EventTracker's and sent the same way. */
public class EventTracer {

    public static EventTracker.SpEditor create(String name) {
        return new EventTracker.SpEditor(name);
    }

    public static void trace(String type, String event, String from, String action, Map<String, String> param) {
        EventTracker.SpEditor e = new EventTracker.SpEditor(event).label(type);
        if (from != null) {
            e.put("from", from);
        }
        if (action != null) {
            e.put("action", action);
        }
        if (param != null) {
            for (Map.Entry<String, String> p : param.entrySet()) {
                e.put(p.getKey(), p.getValue());
            }
        }
        e.report();
    }
}
