package com.cyvolio.downloadprovider.frame.channel.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.choice.ChoiceFragment;
import com.cyvolio.downloadprovider.frame.novel.NovelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The channel category page, hosted as a main screen would host it: it opens on the choice tab
 * (its page the choice page); a tap on the novel tab shows the novel page and marks that tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelCategoryFragmentTest {
    private static boolean marked(LinearLayout tabs, int index) {
        return tabs.getChildAt(index).findViewById(R.id.channel_category_text_line).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensOnTheChoiceTabAndATabShowsItsPage() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ChannelCategoryFragment fragment = new ChannelCategoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout tabs = (LinearLayout) fragment.getView().findViewById(R.id.channel_category_tabs);
        assertEquals(2, tabs.getChildCount());
        assertEquals(0, fragment.viewPager.getCurrentItem());
        assertTrue(marked(tabs, 0));
        assertTrue(fragment.getChildFragmentManager().getFragments().get(0) instanceof ChoiceFragment);

        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.viewPager.getCurrentItem());
        assertTrue(marked(tabs, 1));
        assertFalse(marked(tabs, 0));
        boolean novelShown = false;
        for (android.support.v4.app.Fragment page : fragment.getChildFragmentManager().getFragments()) {
            novelShown |= page instanceof NovelFragment && page.isResumed() && page.getView() != null;
        }
        assertTrue(novelShown);
    }
}
