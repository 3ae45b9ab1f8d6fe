package com.cyvolio.downloadprovider.frame.floatview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** When the screen is unlocked, the float service checks again whether its window is wanted. */
final class ScreenUnlockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof FloatService) {
            FloatService.updateMonitor((FloatService) context);
        }
    }
}
