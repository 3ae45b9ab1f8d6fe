package com.cyvolio.downloadprovider.frame.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The float service shows its float window while the float setting is on; a tap on it opens the
 * float content with the hot page, whose setting switch turns the float window off.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatServiceTest {

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void showsTheFloatWindowWhichOpensTheHotPageAndCanBeSwitchedOff() {
        ServiceController<FloatService> controller = Robolectric.buildService(FloatService.class).create();
        final FloatService service = controller.get();
        try {
            await(service::isFloatShown);
            assertTrue(service.isFloatShown());
            assertEquals(1, windows().size());
            View floatView = windows().get(0);
            assertTrue(floatView instanceof ImageView);

            tap(floatView);
            assertEquals(2, windows().size());
            FloatContentLayout content = (FloatContentLayout) windows().get(1);
            ThunderWebView page = (ThunderWebView) content.findViewById(R.id.float_relax_content);
            assertEquals("http://m.helper.example/v2/search/recom_desktop.html", shadowOf(page.webView).getLastLoadedUrl());

            content.findViewById(R.id.float_relax_setting_check).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(FloatPreferences.get(FloatPreferences.PREFIX_RELAX_FLOAT).wantToShow());
            assertFalse(service.isFloatShown());
            assertTrue(windows().isEmpty());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void theShownFloatTurnsSemiTransparentAfterAWhile() {
        ServiceController<FloatService> controller = Robolectric.buildService(FloatService.class).create();
        final FloatService service = controller.get();
        try {
            await(service::isFloatShown);
            ImageView floatView = (ImageView) windows().get(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(R.drawable.float_icon_alpha, shadowOf(floatView.getDrawable()).getCreatedFromResId());
        } finally {
            controller.destroy();
        }
    }
}
