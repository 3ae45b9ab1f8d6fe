package com.cyvolio.downloadprovider.time;

import java.util.Calendar;

/** Times in milliseconds, read in the phone's time zone. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** Whether the two times fall on the same calendar day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
