package com.cyvolio.downloadprovider;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/** For tests of words that must be readable: how a colour stands out from what lies behind a view. */
public final class WordColours {
    private WordColours() {
    }

    /**
     * The contrast ratio (1 to 21, as WCAG counts it) of a word's colour (drawn over it, with its
     * alpha) with the nearest plain colour behind the view (its own background or its parents');
     * 1 when no plain colour is behind.
     */
    public static double contrastBehind(View view, int word) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getBackground() instanceof ColorDrawable) {
                int back = ((ColorDrawable) ((View) v).getBackground()).getColor();
                double a = luminance(word, back), b = luminance(back, back);
                return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
            }
        }
        return 1;
    }

    private static double luminance(int colour, int back) {
        double alpha = Color.alpha(colour) / 255.0;
        int[] rgb = {Color.red(colour), Color.green(colour), Color.blue(colour)};
        int[] under = {Color.red(back), Color.green(back), Color.blue(back)};
        double[] weight = {0.2126, 0.7152, 0.0722};
        double sum = 0;
        for (int i = 0; i < 3; i++) {
            double c = (alpha * rgb[i] + (1 - alpha) * under[i]) / 255.0;
            sum += weight[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }
}
