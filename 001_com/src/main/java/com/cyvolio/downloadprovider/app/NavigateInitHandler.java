package com.cyvolio.downloadprovider.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.R;

/** NavigateActivity's delayed start (message 0): the cells' placeholder picture, then the sites are read. */
class NavigateInitHandler extends Handler {
    private final NavigateActivity activity;

    NavigateInitHandler(NavigateActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            Bitmap placeholder = BitmapFactory.decodeResource(activity.getResources(), R.drawable.new_thunder);
            activity.placeholderBitmap = placeholder != null ? placeholder : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            activity.startLoading();
        }
    }
}
