package com.cyvolio.downloadprovider.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.download.floatwindow.FloatWindowState;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.homepage.follow.ui.FollowTabFragment;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "dynamic" tab: its page shows, and a swipe moves its header unless the float window shows. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTabTest {

    @After
    public void tearDown() {
        FloatWindowState.getInstance().showing = false;
        DownloadService.shutdown();
    }

    private static void swipe(MainTabActivity tabs, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, toY, 0));
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void dynamicTabShowsSearchBarAndFollowPageAndMovesItsHeader() {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)).setup().get();
        tabs.findViewById(android.R.id.content).findViewWithTag("dynamic").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dynamic", tabs.getCurrentTab());
        DynamicFragment page = (DynamicFragment) tabs.getCurrentPage();
        assertTrue(page.titleBar.isShown());
        assertTrue(page.getCurrentFragment() instanceof FollowTabFragment);
        assertTrue(page.getCurrentFragment().getView().isShown());

        // While the float window shows, a swipe leaves the header alone.
        FloatWindowState.getInstance().showing = true;
        swipe(tabs, 800, 600);
        assertFalse(page.scrollState.isMovedUp);
        assertEquals(0f, page.titleLayout.getTranslationY(), 0f);

        FloatWindowState.getInstance().showing = false;
        swipe(tabs, 800, 600);
        assertTrue(page.scrollState.isMovedUp);
        assertEquals(-page.titleLayout.getHeight(), page.titleLayout.getTranslationY(), 0.5f);
        assertTrue(page.titleLayout.getHeight() > 0);

        swipe(tabs, 600, 800);
        assertFalse(page.scrollState.isMovedUp);
        assertEquals(0f, page.titleLayout.getTranslationY(), 0.5f);
        assertEquals(View.VISIBLE, page.titleLayout.getVisibility());
    }
}
