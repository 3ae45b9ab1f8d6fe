package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The resource market opens on its home page: the resource recommendations in its container. */
@RunWith(RobolectricTestRunner.class)
public class ResourceMarketTest {

    @Test
    public void theMarketOpensOnTheResourceRecommendations() {
        ResourceMarketActivity screen = Robolectric.buildActivity(ResourceMarketActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, screen.currentIndex);
        assertEquals(1, screen.contentContainer.getChildCount());
        BrowserIndexView home = (BrowserIndexView) screen.contentContainer.getChildAt(0);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(PageFactory.HOME_URL, shadowOf(home.webView).getLastLoadedUrl());

        screen.titleBackView.performClick();
        assertEquals(true, screen.isFinishing());
    }
}
