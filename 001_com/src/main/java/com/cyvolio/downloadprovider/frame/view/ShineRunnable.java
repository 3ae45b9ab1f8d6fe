package com.cyvolio.downloadprovider.frame.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * One step of the shine that runs over a text: five letters around the offset take lighter greys
 * (ShinedTextView.getShineColor), the offset moves one letter on, and after the last letter the
 * shine starts over from before the first.
 */
final class ShineRunnable implements Runnable {
    private static final long STEP = 80L;
    private final ShinedTextView view;

    ShineRunnable(ShinedTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        CharSequence text = view.getText().toString();
        SpannableString shined = new SpannableString(text);
        for (int i = 1; i <= 5; i++) {
            int at = view.shineOffset + i;
            if (at >= 0 && at < text.length()) {
                shined.setSpan(new ForegroundColorSpan(ShinedTextView.getShineColor(i)), at, at + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(shined);
        view.shineStep++;
        if (++view.shineOffset > text.length()) {
            ShinedTextView.resetShineOffset(view);
            view.setText(text);
            return;
        }
        view.handler.postDelayed(this, STEP);
    }
}
