package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.util;

import android.view.View;
import android.widget.TextView;

/** A count badge: the number shown, "99+" above 99. */
public class BadgeHelper {
    public static final int MAX_SHOWN = 99;

    public static void showCount(TextView badge, int count) {
        if (badge == null) {
            return;
        }
        badge.setText(count > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(count));
        badge.setVisibility(View.VISIBLE);
    }
}
