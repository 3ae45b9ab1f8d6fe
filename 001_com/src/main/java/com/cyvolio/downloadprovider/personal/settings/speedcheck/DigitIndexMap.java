package com.cyvolio.downloadprovider.personal.settings.speedcheck;

/** The digit view of each SpeedDetectionActivity.DigitPosition (index = position - 1). */
final class DigitIndexMap {
    static final int[] cases = new int[4];

    static {
        cases[SpeedDetectionActivity.DigitPosition.HUNDREDS - 1] = 1;
        cases[SpeedDetectionActivity.DigitPosition.TENS - 1] = 2;
        cases[SpeedDetectionActivity.DigitPosition.UNITS - 1] = 3;
        cases[SpeedDetectionActivity.DigitPosition.TENTHS - 1] = 4;
    }

    private DigitIndexMap() {
    }
}
