package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.net.LoginNetManager;
import com.cyvolio.downloadprovider.member.login.ui.UserCenterDetailActivity;
import com.cyvolio.downloadprovider.model.FollowInfo;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * The user center's follow page lists the signed-in user's follows from the user center server;
 * cancelling one removes it there and from the page, a cancel the server refuses leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterDetailTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        LoginNetManager.getInstance().init();
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
    }

    @After
    public void tearDown() {
        LoginNetManager.getInstance().release();
        LoginManager.getInstance().logout();
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    private static void waitFor(ListView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (list.getAdapter().getCount() != count && System.currentTimeMillis() < end);
    }

    @Test
    public void followPageListsAndCancelsFollows() throws Exception {
        UserCenterDetailActivity page = Robolectric.buildActivity(UserCenterDetailActivity.class,
                new Intent().putExtra("detail_type", 1)).setup().get();
        ListView list = (ListView) page.findViewById(R.id.listview);
        waitFor(list, 2);
        assertEquals("Film site", ((FollowInfo) list.getAdapter().getItem(0)).title);

        list.getAdapter().getView(0, null, list).findViewById(R.id.user_center_detail_delete).performClick();
        waitFor(list, 1);
        assertEquals("Series site", ((FollowInfo) list.getAdapter().getItem(0)).title);
        JSONObject held = (JSONObject) server.get("userCenter");
        assertEquals(1, held.getJSONObject("follow").getJSONArray("42").length());

        // the server no longer holds it: a second cancel is refused and the page keeps its list
        final int[] answer = {1};
        LoginNetManager.getInstance().registerObserver(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = msg.what == LoginNetManager.MSG_DELETED ? msg.arg2 : answer[0];
            }
        });
        LoginNetManager.getInstance().cancelFollow("http://sites.example/films");
        for (int i = 0; i < 100 && answer[0] == 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(-1, answer[0]);
        assertEquals(1, list.getAdapter().getCount());
    }
}
