package com.cyvolio.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.db.DatabaseHelper;
import com.cyvolio.video.home.activity.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

/**
 * The video home shows the server's banner and channels with their videos, and the videos last
 * watched (the local history) under "猜你在追".
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHomeTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> shown(HomeActivity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 1600);
        List<String> out = new ArrayList<String>();
        texts(screen, out);
        return out;
    }

    @Test
    public void showsTheServersBannerAndChannelsAndTheLocalHistory() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("videoHomeCards", new JSONArray().put(new JSONObject().put("id", "101").put("name", "Series")
                .put("jumpType", "category").put("data", new JSONArray()
                        .put(new JSONObject().put("xlId", "tv-1").put("workName", "Mountains"))
                        .put(new JSONObject().put("xlId", "tv-2").put("workName", "Rivers")))));
        server.put("videoBanners", new JSONObject().put("20002", new JSONArray()
                .put(new JSONObject().put("id", "b1").put("title", "New this week").put("jumpType", 1))));
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper.getInstance().init(app);
        LocalHistoryBean watched = new LocalHistoryBean();
        watched.setXlId("mv-9");
        watched.setWorkName("Last night's film");
        watched.setPlayTime(System.currentTimeMillis());
        DatabaseHelper.getInstance().getDaoSession().getLocalHistoryBeanDao().insert(watched);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> shown = new ArrayList<String>();
        long end = System.currentTimeMillis() + 20000;
        while (!shown.contains("Last night's film") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            shown = shown(home);
        }
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("New this week", "Series", "Mountains",
                "Rivers", "猜你在追", "Last night's film")));
    }

    @Test
    public void loadsTheHomeWhenTheFirstHotListFailsAfterTheBanners() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("videoHomeCards", new JSONArray().put(new JSONObject().put("id", "101").put("name", "Series")
                .put("jumpType", "category").put("data", new JSONArray()
                        .put(new JSONObject().put("xlId", "tv-1").put("workName", "Mountains")))));
        final AtomicInteger asked = new AtomicInteger();
        server.register("video.example/video.home.category", (request, s) -> {
            if (asked.getAndIncrement() == 0) {
                Thread.sleep(1000);
                return StubServer.Reply.text(500, "busy");
            }
            return StubServer.Reply.json(new JSONObject().put("homeCategory", s.list("videoHomeCards")));
        });

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> shown = new ArrayList<String>();
        long end = System.currentTimeMillis() + 10000;
        while (!shown.contains("Mountains") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            shown = shown(home);
        }
        assertTrue(shown.toString(), shown.contains("Mountains"));
    }
}
