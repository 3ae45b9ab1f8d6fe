/*
 * Started-only service: onBind returns null, and each onStart builds a new CameraLoader in a
 * static field, replacing any earlier one.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyvolio.downloadprovider.util.LogUtil;

public class CameraLoadingService extends Service {
    private static CameraLoadingService instance = null;
    private static CameraLoader cameraLoader = null;

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogUtil.log("CameraLoadingService", "onStart");
        cameraLoader = new CameraLoader(this);
        super.onStart(intent, startId);
    }
}
