package com.cyvolio.tdlive.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.cyvolio.tdlive.route.RouteDispatcher;
import com.cyvolio.tdlive.route.XLLiveRouteDispatcher;

/**
 * Opens what a link of the live pages names: a route of the live rooms (xllive://...) goes to its
 * handler, a web address to the live web page screen. Started with a link, it opens it and closes.
 */
public class DispatcherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            dispatch(this, getIntent().getData(), 0);
        }
        finish();
    }

    public static boolean dispatch(Context context, Uri uri, int flags) {
        return dispatchUri(context, uri, flags);
    }

    public static boolean dispatchUri(Context context, Uri uri, int flags) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            WebBrowserActivity.start(context, uri.toString(), "", false);
            return true;
        }
        XLLiveRouteDispatcher.getInstance().init(context);
        return RouteDispatcher.getInstance().dispatch(scheme, uri.toString());
    }

    public static boolean dispatchUrl(Context context, String url, int flags) {
        return url != null && dispatchUri(context, Uri.parse(url), flags);
    }
}
