package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.util.List;
import java.util.Map;

/**
 * The site-info answer arrived: its logo url is kept for the site (preferences "site_logo_url"),
 * the site is no longer being looked up, and the handler is told (message `what`) so the caller
 * asks for the icon again.
 */
public class IconLoadCompleteListener implements BpUrlLoader.IBpOnUrlLoaderCompleteListener {

    private final GetIconFromSiteUrl owner;
    private final Context context;
    private final String siteUrl;
    private final Handler handler;
    private final int what;

    public IconLoadCompleteListener(GetIconFromSiteUrl owner, Context context, String siteUrl, Handler handler,
            int what) {
        this.owner = owner;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.siteUrl = siteUrl;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BpUrlLoader loader) {
        Object logo = respCode == 200 && respBody != null ? owner.parser.parse(respBody) : null;
        synchronized (owner) {
            owner.requestingSites.remove(siteUrl);
        }
        if (logo instanceof String) {
            context.getSharedPreferences("site_logo_url", Context.MODE_PRIVATE).edit()
                    .putString(siteUrl, (String) logo).apply();
            if (handler != null) {
                handler.obtainMessage(what, siteUrl).sendToTarget();
            }
        }
    }
}
