package com.cyvolio.downloadprovider.plugins.resourcehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The resource help screen lists its four entries, the first two open, and a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class ResourceHelperScreenTest {

    @Test
    public void listsFourEntriesAndATapOpensAClosedOne() {
        ResourceHelperActivity screen = Robolectric.buildActivity(ResourceHelperActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, screen.itemContainer.getChildCount());
        ResourceItemView first = (ResourceItemView) screen.itemContainer.getChildAt(0);
        ResourceItemView third = (ResourceItemView) screen.itemContainer.getChildAt(2);
        assertTrue(first.isExpanded());
        assertFalse(third.isExpanded());

        third.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(third.isExpanded());
        first.performClick();
        assertFalse(first.isExpanded());

        screen.findViewById(R.id.button_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
