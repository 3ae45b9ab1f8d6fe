package com.cyvolio.downloadprovider.homepage.choiceness;

import com.cyvolio.downloadprovider.format.NumberFormatter;

/** A count of fans, visitors or likes as the cards show it (NumberFormatter's, in 万). */
public final class CountFormatter {
    private CountFormatter() {
    }

    public static String format(long count) {
        return NumberFormatter.format(count, "万");
    }
}
