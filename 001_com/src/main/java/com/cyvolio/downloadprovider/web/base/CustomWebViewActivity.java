package com.cyvolio.downloadprovider.web.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.web.ThunderBrowserActivity;

/**
 * A web page opened by a card or an offer (a promotion, a membership page): the in-app browser on
 * the page's address, with where it was opened from and its title.
 */
public class CustomWebViewActivity extends ThunderBrowserActivity {
    public static void start(Context context, String from, String url, String title, Class<? extends CustomWebViewActivity> cls) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra("url", url);
        intent.putExtra("key_title", title);
        intent.putExtra("key_from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
