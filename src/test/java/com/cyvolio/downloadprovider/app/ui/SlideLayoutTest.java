package com.cyvolio.downloadprovider.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The side menu's layout: the content slides open to show the menu, and closes back over it. */
@RunWith(RobolectricTestRunner.class)
public class SlideLayoutTest {

    @Test
    public void contentSlidesOpenAndClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideLayout slide = new SlideLayout(activity, Robolectric.buildAttributeSet().build());
        View menu = new View(activity);
        View content = new View(activity);
        slide.addView(menu);
        slide.addView(new ImageView(activity));
        slide.addView(content);
        activity.setContentView(slide);
        slide.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        slide.layout(0, 0, 480, 800);
        assertTrue(slide.isClosed());

        assertTrue(slide.open());
        assertTrue(slide.isOpening());
        settle(slide);
        assertTrue(slide.isOpened());
        assertTrue(content.getScrollX() < 0);

        slide.closeWithoutShadow();
        settle(slide);
        assertTrue(slide.isClosed());
        assertEquals(0, content.getScrollX());
    }

    private static void settle(SlideLayout slide) {
        for (int i = 0; i < 30; i++) {
            SystemClock.sleep(50);
            slide.computeScroll();
        }
    }
}
