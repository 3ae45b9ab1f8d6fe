/*
 * Logs screen-on, screen-off, user-present and close-system-dialogs broadcasts for the record
 * screen and takes no other action on them.
 */
package com.cyvolio.shortvideolib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.util.DebugLog;

class ScreenStateReceiver extends BroadcastReceiver {
    final RecordVideoFragment2 fragment;

    ScreenStateReceiver(RecordVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.i("RecordVideo", "onReceive");
        String action = intent.getAction();
        // The literal action string is the receiver of equals, so an intent with a null action
        // falls through every branch and only the first log line is written.
        if ("android.intent.action.SCREEN_ON".equals(action)) {
            DebugLog.i("RecordVideo", "screen on");
        } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
            DebugLog.i("RecordVideo", "screen off");
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            DebugLog.i("RecordVideo", "screen unlock");
        } else if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction())) {
            DebugLog.i("RecordVideo", " receive Intent.ACTION_CLOSE_SYSTEM_DIALOGS");
        }

    }
}
