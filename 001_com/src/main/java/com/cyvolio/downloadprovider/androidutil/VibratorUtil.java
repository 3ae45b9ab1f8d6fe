package com.cyvolio.downloadprovider.androidutil;

import android.content.Context;
import android.os.Vibrator;

/** A short vibration, through Android's vibrator. */
public class VibratorUtil {
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
    }
}
