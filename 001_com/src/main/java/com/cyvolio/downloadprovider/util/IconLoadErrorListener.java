package com.cyvolio.downloadprovider.util;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

/** The site-info request failed: the site may be looked up again later. */
public class IconLoadErrorListener implements BpUrlLoader.IBpOnUrlLoaderErrorListener {

    private final GetIconFromSiteUrl owner;
    private final String siteUrl;
    private final Handler handler;
    private final int what;

    public IconLoadErrorListener(GetIconFromSiteUrl owner, String siteUrl, Handler handler, int what) {
        this.owner = owner;
        this.siteUrl = siteUrl;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onError(int errCode, BpUrlLoader loader) {
        synchronized (owner) {
            owner.requestingSites.remove(siteUrl);
        }
    }
}
