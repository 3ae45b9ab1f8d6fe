package com.cyvolio.downloadprovider.frame.entertainment.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The channel category screen opens on its second tab, whose channel list shows the server's videos; a tab switches the page. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCategoryScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        JSONArray videos = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            videos.put(new JSONObject().put("title", "Series " + i).put("info", "").put("pic", "").put("url", "http://tv.example/" + i));
        }
        server.put("channelLists", new JSONObject().put("all_teleplay", new JSONObject().put("items", videos)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void theSecondTabsListShowsAndATabSwitchesThePage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelCategoryActivity.start(host);
        ChannelCategoryActivity activity = Robolectric.buildActivity(ChannelCategoryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_container);
        assertEquals(1, pager.getCurrentItem());

        ChannelListFragment shown = activity.getCurrentFragment();
        long end = System.currentTimeMillis() + 10000;
        ListView list = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list = shown.getView() == null ? null : (ListView) shown.getView().findViewById(R.id.list_view);
            if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 3) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(3, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertFalse(shown.getView().findViewById(R.id.retry_button).isShown());

        // the tab words stand apart: a gap between the first word's end and the second's start
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.channel_category_tab);
        TextView first = (TextView) strip.getChildAt(0).findViewById(R.id.channel_category_tab_title);
        TextView second = (TextView) strip.getChildAt(1).findViewById(R.id.channel_category_tab_title);
        int[] firstAt = new int[2], secondAt = new int[2];
        first.getLocationInWindow(firstAt);
        second.getLocationInWindow(secondAt);
        float firstEnd = firstAt[0] + first.getTotalPaddingLeft() + first.getLayout().getLineWidth(0);
        assertTrue(secondAt[0] + second.getTotalPaddingLeft() - firstEnd >= 8);

        strip.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
    }
}
