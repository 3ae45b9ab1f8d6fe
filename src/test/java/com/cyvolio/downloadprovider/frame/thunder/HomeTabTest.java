package com.cyvolio.downloadprovider.frame.thunder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.thunder.manager.ThunderManager;
import com.cyvolio.downloadprovider.frame.thunder.ui.ThunderFragment;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The home tab's list loads what the stand-in home server holds: a refresh when the page first
 * asks, newest first, newer items on a pull down, nothing new (and no failure) when the server has no more or can't be reached.
 * The main screen's home tab is ThunderFragment, whose list shows those items.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private StubServer server;
    private final List<Message> messages = new ArrayList<Message>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        // a fresh manager: an earlier test's page may have held items and had its first refresh
        Field instance = ThunderManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ThunderManager.getInstance().uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
    }

    @After
    public void tearDown() {
        ThunderManager.getInstance().uiHandler = null;
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    /** Refreshes and waits for the page's message: how many items came in. */
    private int refresh(RefreshMode mode) throws InterruptedException {
        messages.clear();
        ThunderManager.getInstance().refresh(mode);
        long end = System.currentTimeMillis() + 10000;
        while (messages.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, messages.size());
        assertEquals(ThunderManager.MSG_REFRESH, messages.get(0).what);
        assertEquals(mode, messages.get(0).obj);
        return messages.get(0).arg1;
    }

    private static List<String> titles(List<ThunderListItem> tasks) {
        List<String> out = new ArrayList<String>();
        for (ThunderListItem t : tasks) {
            out.add(t.title);
        }
        return out;
    }

    @Test
    public void listLoadsTheServersItems() throws Exception {
        ThunderManager manager = ThunderManager.getInstance();
        // The page's first list is empty and has the page start a refresh.
        assertEquals(0, manager.getTasks(20).size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        assertEquals(ThunderManager.MSG_ID_REFRESH, messages.get(0).what);

        assertEquals(3, refresh(RefreshMode.TOP));
        assertEquals("[New this week, Series update, Picture set]", titles(manager.getTasks(20)).toString());
        assertEquals(15, manager.getTasks(1).get(0).status);
        assertEquals(2, titles(manager.getTasks(2)).size());

        // Nothing older on the server: a pull up brings nothing.
        assertEquals(0, refresh(RefreshMode.BOTTOM));

        // A newer item on the server comes in first on the next pull down.
        JSONArray held = server.list("homeItems");
        held.put(new JSONObject().put("id", "h4").put("type", "tv").put("templet", "tv").put("recomtime", 1700000400)
                .put("sublist", new JSONArray().put(new JSONObject().put("bigtitle", "Tonight").put("descri", new JSONArray()))));
        server.put("homeItems", held);
        assertEquals(1, refresh(RefreshMode.TOP));
        assertEquals("Tonight", manager.getTasks(1).get(0).title);
        assertEquals(4, manager.getTasks(20).size());
        JSONObject request = server.list("requests").getJSONObject(server.list("requests").length() - 1);
        // asked for what is newer than the newest item held
        assertEquals("1700000300", request.getJSONObject("params").getString("recom_time"));

        // The server can't be reached: nothing new, the list stays.
        server.stop();
        assertEquals(0, refresh(RefreshMode.TOP));
        assertEquals(4, manager.getTasks(20).size());
    }

    private static void visibleTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visibleTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void homeTabShowsTheServersItems() throws Exception {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB, MainTabActivity.TAB_THUNDER)).setup().get();
        assertTrue(activity.getCurrentPage() instanceof ThunderFragment);
        View list = activity.findViewById(R.id.td_plg_lv);
        List<String> texts = new ArrayList<String>();
        long end = System.currentTimeMillis() + 10000;
        while (!texts.contains("Picture set") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts.clear();
            visibleTexts(list, texts);
        }
        int first = texts.indexOf("New this week");
        assertTrue(texts.toString(), first >= 0);
        assertEquals("Series update", texts.get(texts.indexOf("Series update")));
        assertTrue(texts.indexOf("Series update") > first && texts.indexOf("Picture set") > texts.indexOf("Series update"));
    }
}
