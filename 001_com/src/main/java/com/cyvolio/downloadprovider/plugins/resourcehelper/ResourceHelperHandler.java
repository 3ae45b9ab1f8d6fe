package com.cyvolio.downloadprovider.plugins.resourcehelper;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The resource help screen's messages: 2000 adds the item list in obj, 2001 scrolls to the y in
 * arg1. Messages that arrive after the screen is gone are dropped.
 */
class ResourceHelperHandler extends Handler {
    private final WeakReference<ResourceHelperActivity> activityRef;

    ResourceHelperHandler(ResourceHelperActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        ResourceHelperActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 2000:
                ResourceHelperActivity.updateData(activity, (List) msg.obj);
                break;
            case 2001:
                activity.scrollView.smoothScrollTo(0, msg.arg1);
                break;
            default:
                break;
        }
    }
}
