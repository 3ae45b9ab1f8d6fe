package com.cyvolio.downloadprovider.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A big search tab page, given its category as the index fragment gives it, loads that category's hot keys page. */
@RunWith(RobolectricTestRunner.class)
public class BigSearchContetFragmentTest {

    @Test
    public void loadsTheHotKeysOfItsCategory() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(android.R.id.content + 1);
        activity.setContentView(root);
        Bundle args = new Bundle();
        args.putString(ArgKeys.KEY_CATEGORY, ArgKeys.CATEGORY_TELEPLAY);
        BigSearchContetFragment page = new BigSearchContetFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), page).commitNow();

        ThunderWebView web = page.getView().findViewById(R.id.big_search_content_webview);
        assertEquals("http://m.hotsearch.example/v2/search/hotkey.html?tab=teleplay",
                shadowOf(web.webView).getLastLoadedUrl());
    }
}
