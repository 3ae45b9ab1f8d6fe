package com.cyvolio.downloadprovider.homepage.choiceness;

/** A count of fans, visitors or likes as the cards show it: NumberFormatter's, under the name the publisher page uses. */
public final class CountFormatter {
    private CountFormatter() {
    }

    public static String format(long count) {
        return NumberFormatter.format(count);
    }
}
