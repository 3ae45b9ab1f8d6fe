package com.cyvolio.fileexplorer.apptag.format;

import android.content.Context;
import android.text.format.DateUtils;

/** A time as the lists show it: relative to now ("5 minutes ago"). */
public class TimeFormatter {

    public static String format(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
