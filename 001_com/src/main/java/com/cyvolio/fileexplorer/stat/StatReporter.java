package com.cyvolio.fileexplorer.stat;

import com.cyvolio.fileexplorer.util.ActivityTracker;

/** Reports the explorer's statistics events (to the log, through ActivityTracker). */
public class StatReporter {

    public static void report(Object event) {
        ActivityTracker.report(event);
    }

    public static void reportRecentClick() {
        report("recent_click");
    }

    public static void reportCategoryClick(String page, int category, long count) {
        report("category_click " + page + " " + category + " " + count);
    }
}
