package com.cyvolio.tdlive.sdk;

/** The live home's statistics events, built and sent like EventTracker's. */
public class StatReporter {

    public static EventTracker.SpEditor event(String name) {
        return new EventTracker.SpEditor(name);
    }
}
