package com.cyvolio.downloadprovider.member.login.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.entertainment.channel.ChannelListActivity;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * The user center lists the user's subscribed channels and kept sites from the user center
 * server; a channel opens its channel list, and a cancel drops it at the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        JSONObject movies = new JSONObject().put("id", "c1").put("channel_id", "movie").put("source_id", "s1").put("title", "Movies");
        JSONObject tv = new JSONObject().put("id", "c2").put("channel_id", "tv").put("title", "TV series");
        server.put("userBooked", new JSONObject()
                .put("channel", new JSONObject().put("0", new JSONArray()
                        .put(new JSONObject().put("id", "c1").put("title", "Movies").put("channel", movies))
                        .put(new JSONObject().put("id", "c2").put("title", "TV series").put("channel", tv))))
                .put("website", new JSONObject().put("0", new JSONArray()
                        .put(new JSONObject().put("url", "http://site.example/").put("title", "A site")))));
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

    private static String title(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.frame_channels_uc_title)).getText().toString();
    }

    @Test
    public void theChannelsOpenAndACancelDropsOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class,
                UserCenterActivity.newIntent(host, 0)).setup().get();
        final ListView channels = (ListView) activity.findViewById(R.id.channel_list_view_2131363372);
        await(() -> channels.getAdapter().getCount() == 2);
        assertEquals("Movies", title(channels, 0));

        channels.getAdapter().getView(0, null, channels).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("s1", ((ChannelInfo) opened.getSerializableExtra("channel")).sourceId);

        channels.getAdapter().getView(1, null, channels).findViewById(R.id.frame_channels_uc_cancel).performClick();
        await(() -> channels.getAdapter().getCount() == 1);
        assertEquals(1, ((JSONObject) server.get("userBooked")).getJSONObject("channel").getJSONArray("0").length());

        activity.findViewById(R.id.tab_website_2131363364).performClick();
        final ListView sites = (ListView) activity.findViewById(R.id.website_list_view_2131363375);
        await(() -> sites.getAdapter().getCount() == 1);
        assertEquals("A site", title(sites, 0));
    }
}
