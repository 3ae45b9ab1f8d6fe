package com.cyvolio.fileexplorer.stat;

import com.cyvolio.fileexplorer.util.ActivityTracker;

/** The statistics agent that click events go to (the log, through ActivityTracker). */
public class StatAgent {

    public static void report(Object event) {
        ActivityTracker.report(event);
    }
}
