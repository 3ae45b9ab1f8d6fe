// Stand-in for ZXing's Android client capture handler (not served by a registry). It hands preview
// frames to the decoder; as this host has no camera (see camera.CameraManager), no frame arrives
// and nothing is decoded.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

    private final Activity activity;

    public CaptureActivityHandler(Activity activity, Vector decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    /** Stops decoding while a picture is taken. */
    public void a() {
        removeCallbacksAndMessages(null);
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
