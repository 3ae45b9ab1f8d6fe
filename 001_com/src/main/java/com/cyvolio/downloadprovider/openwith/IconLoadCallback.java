package com.cyvolio.downloadprovider.openwith;

import android.os.Message;

import com.cyvolio.downloadprovider.util.BitmapLoader;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;

/** A loaded app icon goes to its row (arg1 is the row's index). */
final class IconLoadCallback implements JsCallbackHelper.MessageCallback {
    private final OpenWithActivity activity;

    IconLoadCallback(OpenWithActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != BitmapLoader.MSG_BITMAP_LOADED || !(msg.obj instanceof BitmapLoader.Result)) {
            return;
        }
        int index = msg.arg1;
        if (index >= 0 && index < activity.itemList.size()) {
            activity.itemList.get(index).icon = ((BitmapLoader.Result) msg.obj).bitmap;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
