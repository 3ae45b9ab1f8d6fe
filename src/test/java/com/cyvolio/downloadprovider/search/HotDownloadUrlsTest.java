package com.cyvolio.downloadprovider.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvolio.downloadprovider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hot sites screen: a site's icon opens the site in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class HotDownloadUrlsTest {
    @Test
    public void siteIconOpensTheSite() {
        HotDownloadUrlsActivity activity = Robolectric.buildActivity(HotDownloadUrlsActivity.class).setup().get();
        activity.findViewById(R.id.iv_iqiyi).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.web.ThunderBrowserActivity", browser.getComponent().getClassName());
        assertEquals("http://www.iqiyi.com/", browser.getStringExtra("url"));
    }
}
