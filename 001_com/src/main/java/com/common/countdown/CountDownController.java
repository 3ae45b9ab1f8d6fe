package com.common.countdown;

/**
 * The end of a recorder countdown.
 */
public class CountDownController {

    public interface OnCountDownOverListener {
        void onCountDownOver();
    }
}
