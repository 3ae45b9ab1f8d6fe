package com.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * The recorder's camera settings: skin beautifying on or off and the camera used, kept in the
 * app's preferences by save().
 */
public class CameraSettings {
    private static CameraSettings sInstance;

    public boolean beautyEnabled;
    public int cameraFacing;

    private static SharedPreferences prefs() {
        return BrothersApplication.getApplicationInstance().getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
    }

    public static synchronized CameraSettings getInstance() {
        if (sInstance == null) {
            sInstance = new CameraSettings();
            SharedPreferences p = prefs();
            sInstance.beautyEnabled = p.getBoolean("beauty", true);
            sInstance.cameraFacing = p.getInt("facing", Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
        return sInstance;
    }

    public void save() {
        prefs().edit().putBoolean("beauty", beautyEnabled).putInt("facing", cameraFacing).apply();
    }
}
