package com.cyvolio.downloadprovider.homepage.choiceness;

import android.text.format.DateFormat;
import android.text.format.DateUtils;

/** The feed's small formats. */
public final class ChoicenessUtil {
    private ChoicenessUtil() {
    }

    /** When a task was made (ms): "HH:mm" today, else "MM-dd HH:mm". */
    public static CharSequence formatCreateTime(long time) {
        return DateFormat.format(DateUtils.isToday(time) ? "HH:mm" : "MM-dd HH:mm", time);
    }
}
