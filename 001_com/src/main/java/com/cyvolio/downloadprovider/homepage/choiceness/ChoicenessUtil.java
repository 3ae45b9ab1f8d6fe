package com.cyvolio.downloadprovider.homepage.choiceness;

import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.ImageView;

/** The feed's small formats. */
public final class ChoicenessUtil {
    private ChoicenessUtil() {
    }

    /** When a task was made (ms): "HH:mm" today, else "MM-dd HH:mm". */
    public static CharSequence formatCreateTime(long time) {
        return DateFormat.format(DateUtils.isToday(time) ? "HH:mm" : "MM-dd HH:mm", time);
    }

    /** A play or like count ("1.2万" from ten thousand). */
    public static String formatCount(int count) {
        return NumberFormatter.formatCount(count);
    }

    /** A video's length in seconds as "m:ss". */
    public static String formatDuration(int seconds) {
        return NumberFormatter.formatDuration(seconds);
    }

    public static void loadImage(String url, ImageView view) {
        ChoicenessImageLoader.loadImage(url, view);
    }

    /** A poster of the special kinds (types 10, 11): with the feed flow's placeholder. */
    public static void loadSpecialImage(String url, ImageView view) {
        ChoicenessImageLoader.loadPortrait(url, view);
    }
}
