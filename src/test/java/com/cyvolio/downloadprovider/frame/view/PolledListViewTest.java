package com.cyvolio.downloadprovider.frame.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pulled list: a pull down with the first row shown opens its header. */
@RunWith(RobolectricTestRunner.class)
public class PolledListViewTest {

    @Test
    public void aPullDownOpensTheHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PolledListView list = new PolledListView(activity, Robolectric.buildAttributeSet().build());
        View header = new View(activity);
        list.addHeaderView(header);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertTrue(header.getLayoutParams().height > 0);
    }
}
