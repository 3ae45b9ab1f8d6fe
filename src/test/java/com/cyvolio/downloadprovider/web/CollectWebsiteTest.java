package com.cyvolio.downloadprovider.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.net.UserCenterHelper;
import com.cyvolio.downloadprovider.model.CollectedWebsite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A browsed page of a white-listed site offers the collect dialog; collecting there stores the site
 * among the user center's collected web sites, and the site's pages no longer offer it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectWebsiteTest {

    @Test
    public void collectingASiteStoresItAndStopsOfferingIt() {
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        CollectSiteInfo site = BrowserUrlCollectUtil.matchCollectInfo(
                java.util.Arrays.asList(new DomainEntry("http://films.example/", "films.example", "Films")),
                "http://www.films.example/list/1.html", null);

        BrowserUrlCollectUtil.startCollectActivity(browser, site);
        Intent offered = Shadows.shadowOf(browser).getNextStartedActivity();
        assertNotNull(offered);
        assertEquals(CollectBroswerUrlActivity.class.getName(), offered.getComponent().getClassName());

        CollectBroswerUrlActivity dialog = Robolectric.buildActivity(CollectBroswerUrlActivity.class, offered).setup().get();
        View collect = dialog.findViewById(R.id.ll_click_collect);
        assertTrue(collect.getHeight() > 0);
        assertEquals(dialog.getString(R.string.label_favorite),
                ((TextView) dialog.findViewById(R.id.tv_click_collect)).getText().toString());
        collect.performClick();
        assertTrue(dialog.isFinishing());

        CollectedWebsite stored = null;
        for (CollectedWebsite w : UserCenterHelper.getInstance().getCollectedWebsites()) {
            if ("http://films.example/".equals(w.mWebsiteUrl)) {
                stored = w;
            }
        }
        assertNotNull(stored);
        assertEquals("Films", stored.mWebsiteName);

        BrowserUrlCollectUtil.startCollectActivity(browser, site);
        assertNull(Shadows.shadowOf(browser).getNextStartedActivity());
    }
}
