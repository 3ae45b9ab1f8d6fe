package com.cyvolio.downloadprovider.app;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.appstore.AppLogoCache;

import java.io.File;

/** The app store's big logo was downloaded (65468, arg1 0): the activation page shows it. */
final class LogoHandler extends Handler {
    final AppStoreActivationActivity activity;

    LogoHandler(AppStoreActivationActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String path = AppLogoCache.getBigLogoPath();
        if (msg.what == 65468 && msg.arg1 == 0 && path != null && activity.logoView != null) {
            activity.logoView.setImageURI(Uri.fromFile(new File(path)));
        }
    }
}
