// Stand-in for the Qupai video SDK (outside code that no registry serves): copies the SDK's bundled effect resources to the phone; no resources come with this stand-in, so the service stops at once.
package com.duanqu.qupaiui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CopyResourcesServices extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
