package com.cyvolio.downloadprovider.frame.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.ThunderDatabaseProvider;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceChannelInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The square's channels: the bundled ones at first, then the square server's, kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class SquareDataTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Field instance = SquareDataProxy.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ThunderDatabaseProvider db = ThunderDatabaseProvider.getInstance(BrothersApplication.sApplication);
        db.updateAllSquareChannelInfo(new ArrayList<SquareResourceChannelInfo>());
        db.updateAllHotGroupInfos(new ArrayList<GroupInfo>());
        server = StubServer.start(0, null);
        server.put("squareChannels", new JSONArray()
                .put(new JSONObject().put("channelID", 1).put("channelName", "Films").put("channelURL", "http://c/1"))
                .put(new JSONObject().put("channelID", 8).put("channelName", "Topics").put("channelURL", "http://c/8")));
        server.put("groups", new JSONArray().put(new JSONObject().put("groupID", 5).put("groupName", "Fans").put("hot", true)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void showsBundledChannelsThenTheServersAndKeepsThem() {
        SquareDataProxy proxy = SquareDataProxy.getInstance();
        assertEquals(8, proxy.getChannelList().size());
        final List<Integer> changes = new ArrayList<Integer>();
        proxy.setDataRefreshCallBack(changes::add);

        long end = System.currentTimeMillis() + 10000;
        while (changes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(SquareDataProxy.DATA_REFRESH_CHANNEL_LIST, changes.get(0) & SquareDataProxy.DATA_REFRESH_CHANNEL_LIST);
        assertEquals("Topics", proxy.getChannelList().get(1).mChannelName);
        assertEquals("Fans", proxy.getHotGroupList().get(0).mGroupName);
        ThunderDatabaseProvider db = ThunderDatabaseProvider.getInstance(BrothersApplication.sApplication);
        assertEquals("http://c/8", db.queryAllSquareChannelInfo().get(1).mChannelURL);
    }

    @Test
    public void aFailedRequestIsAskedAgainTenSecondsLater() throws Exception {
        int port = server.getPort();
        server.stop();
        SquareDataProxy proxy = SquareDataProxy.getInstance();
        long end = System.currentTimeMillis() + 10000;
        while (proxy.retryCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(1, proxy.retryCount);
        assertEquals(8, proxy.getChannelList().size());

        server = StubServer.start(port, null);
        server.put("squareChannels", new JSONArray().put(new JSONObject().put("channelID", 2).put("channelName", "Series").put("channelURL", "")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        end = System.currentTimeMillis() + 10000;
        while (proxy.getChannelList().size() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("Series", proxy.getChannelList().get(0).mChannelName);
    }
}
