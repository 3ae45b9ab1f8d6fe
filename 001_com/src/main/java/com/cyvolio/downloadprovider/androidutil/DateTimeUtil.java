package com.cyvolio.downloadprovider.androidutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The date and time as the reports send it. */
public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
