package com.cyvolio.downloadprovider.frame.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.funplay.ActivityAdA;
import com.cyvolio.downloadprovider.frame.funplay.ActivityAdNet;
import com.cyvolio.downloadprovider.web.WebStartSource;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The favorites page and the two ad pages open with their title and page. */
@RunWith(RobolectricTestRunner.class)
public class FramePagesTest {
    @Test
    public void favoritesPageLoadsTheUrlItWasStartedWith() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FavoriteActivity.start(host, "http://fav.example/list", WebStartSource.homepage);
        Intent started = shadowOf(host).getNextStartedActivity();
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class, started).setup().get();
        ThunderWebView web = (ThunderWebView) activity.findViewById(R.id.thunder_web_view);
        assertEquals("http://fav.example/list", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.favorite_title),
                ((TextView) activity.findViewById(R.id.titlebar_title)).getText().toString());
    }

    @Test
    public void adPagesShowTheirTitleAndPage() {
        Intent a = new Intent().putExtra("title", "Games");
        ActivityAdA adA = Robolectric.buildActivity(ActivityAdA.class, a).setup().get();
        assertEquals("ADA", ((TextView) adA.findViewById(R.id.ada_txt)).getText().toString());

        Intent net = new Intent().putExtra("title", "Games").putExtra("url_or_whichactivity", "http://ad.example/page");
        ActivityAdNet adNet = Robolectric.buildActivity(ActivityAdNet.class, net).setup().get();
        ThunderWebView web = (ThunderWebView) adNet.findViewById(R.id.benefit_promotion_browser_webview);
        assertEquals("http://ad.example/page", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(!adNet.isFinishing());
    }
}
