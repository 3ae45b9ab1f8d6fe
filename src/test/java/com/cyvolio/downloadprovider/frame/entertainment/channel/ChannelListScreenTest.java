package com.cyvolio.downloadprovider.frame.entertainment.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.entertainment.ChannelManager;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * The channel list screen shows the channel's videos from the channel server, a page at a time; a
 * filter tag reloads the list with what matches it; subscribing is kept at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        JSONArray videos = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            videos.put(new JSONObject().put("title", "Film " + i).put("info", "info " + i).put("cover", "")
                    .put("page_url", "http://movie.example/" + i).put("category", "hot").put("area", i == 3 ? 2 : 1));
        }
        JSONArray areas = new JSONArray().put(new JSONObject().put("name", "All").put("value", 0))
                .put(new JSONObject().put("name", "US").put("value", 2));
        server.put("channels", new JSONArray().put(new JSONObject().put("id", "c1").put("channel_id", "movie")
                .put("source_id", "s1").put("title", "Movies").put("default_category", "hot").put("filter_mode", 1)
                .put("categories", new JSONArray().put(new JSONObject().put("id", "hot").put("name", "Hot"))
                        .put(new JSONObject().put("id", "new").put("name", "New")))
                .put("filters", new JSONArray().put(new JSONObject().put("key", "area").put("title", "Area").put("items", areas)))
                .put("videos", videos)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        server.stop();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static ChannelListAdapter awaitRows(final ListView list, final int rows) throws Exception {
        await(() -> list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == rows);
        return (ChannelListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static ChannelListActivity open() throws Exception {
        return open("s1");
    }

    private static ChannelListActivity open(String source) throws Exception {
        ChannelInfo movies = new ChannelInfo();
        movies.id = "c1";
        movies.channelId = "movie";
        movies.sourceId = source;
        movies.title = "Movies";
        movies.defaultCategoryId = "hot";
        movies.filterMode = 1;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelListActivity.launch(host, movies);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ChannelListActivity.class, started).setup().get();
    }

    @Test
    public void theListShowsTheChannelsVideosPageByPage() throws Exception {
        ChannelListActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.channel_lv);
        ChannelListAdapter adapter = awaitRows(list, 10);
        assertEquals("Movies", ((TextView) activity.findViewById(R.id.channel_name)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.filter_center_arrow_icon)).getDrawable());
        assertEquals("Hot", ((TextView) activity.findViewById(R.id.channel_content_left)).getText().toString());
        assertEquals("Film 1", ((TextView) adapter.getView(0, null, list).findViewById(R.id.frame_channels_video_title)).getText().toString());

        activity.onScroll(list, 1, 10, 11);
        activity.onScrollStateChanged(list, 0);
        awaitRows(list, 12);

        adapter.getView(1, null, list).performClick();
        assertEquals("http://movie.example/2", shadowOf(activity).getNextStartedActivity().getStringExtra("key_url"));
    }

    @Test
    public void aFilterTagReloadsTheListWithWhatMatches() throws Exception {
        ChannelListActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.channel_lv);
        awaitRows(list, 10);

        activity.findViewById(R.id.channel_content_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        findText(popup.getContentView(), "US").performClick();

        ChannelListAdapter adapter = awaitRows(list, 1);
        assertEquals("Film 3", adapter.getItem(0).title);
        assertEquals("US", ((TextView) activity.findViewById(R.id.channel_content_tag1)).getText().toString());
    }

    @Test
    public void subscribingIsKeptAtTheServerAndCancelledAgain() throws Exception {
        final ChannelListActivity activity = open();
        awaitRows((ListView) activity.findViewById(R.id.channel_lv), 10);
        final CheckBox subscribe = (CheckBox) activity.findViewById(R.id.channel_subscribe_btn);

        subscribe.performClick();
        await(subscribe::isEnabled);
        assertEquals("c1", ((JSONObject) server.get("channelSubscriptions")).getJSONArray("0").getString(0));
        assertEquals(activity.getString(R.string.subscribe_cancel), subscribe.getText().toString());

        subscribe.performClick();
        await(subscribe::isEnabled);
        assertEquals(0, ((JSONObject) server.get("channelSubscriptions")).getJSONArray("0").length());
        assertEquals(activity.getString(R.string.subscribe), subscribe.getText().toString());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorViewAndRetryAsksAgain() throws Exception {
        final ChannelListActivity activity = open("s9");
        final View error = activity.findViewById(R.id.network_try_view);
        await(() -> error.getVisibility() == View.VISIBLE);

        JSONArray channels = (JSONArray) server.get("channels");
        channels.getJSONObject(0).put("source_id", "s9");
        activity.findViewById(R.id.network_retry_btn).performClick();
        awaitRows((ListView) activity.findViewById(R.id.channel_lv), 10);
        assertEquals(View.GONE, error.getVisibility());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
