package com.cyvolio.downloadprovider.homepage.adtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.cloud.CloudActivity;
import com.cyvolio.downloadprovider.frame.novel.NovelDisplayStackActivity;
import com.cyvolio.downloadprovider.frame.relax.RelaxActivity;
import com.cyvolio.downloadprovider.homepage.hotmovie.HotMovieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's entry card: its four buttons (films, e-books, relax, cloud) each open their screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdTabCardTest {

    @Test
    public void eachButtonShowsAndOpensItsScreen() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        HomeCardManagerAdTab manager = new HomeCardManagerAdTab(activity);
        manager.initView(root);
        manager.initDefaultData();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());

        int[] buttons = {R.id.homepage_adtab_one_rly, R.id.homepage_adtab_two_rly, R.id.homepage_adtab_three_rly, R.id.homepage_adtab_four_rly};
        Class<?>[] screens = {HotMovieActivity.class, NovelDisplayStackActivity.class, RelaxActivity.class, CloudActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            View button = root.findViewById(buttons[i]);
            assertTrue(button.getHeight() > 0);
            button.performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
