package com.cyvolio.downloadprovider.download.speedup;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The speed-up bar's height when its parent leaves it open (a list row, a scroll view). */
@RunWith(RobolectricTestRunner.class)
public class FlickerProgressBarTest {

    @Test
    public void anOpenHeightGivesTheArrowsHeight() {
        FlickerProgressBar bar = new FlickerProgressBar(RuntimeEnvironment.getApplication());
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(bar.arrowBitmap.getHeight(), bar.getMeasuredHeight());
    }
}
