package com.cyvolio.tdlive.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a live page. The share platforms' SDKs are not part of the app: the page goes to the
 * system's share sheet, and the callback hears 0 when the sheet opened, 2 when it could not.
 */
public class ShareHelper {

    public interface ShareCallback {
        void onShareResult(int result, String msg);
    }

    public static void share(Activity activity, int platform, String imageUrl, String url, String title, String text, ShareCallback callback) {
        if (activity == null) {
            callback.onShareResult(2, "no activity");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, (text == null || text.length() == 0 ? "" : text + " ") + url);
        try {
            activity.startActivity(Intent.createChooser(send, title));
            callback.onShareResult(0, "");
        } catch (RuntimeException e) {
            callback.onShareResult(2, String.valueOf(e.getMessage()));
        }
    }
}
