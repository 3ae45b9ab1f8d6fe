package com.cyvolio.tdlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.tdlive.activity.LivePlayActivity;
import com.cyvolio.tdlive.activity.RecommendActivity;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.XLLiveSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The live screens, opened as the app opens them, against the stand-in live server's data. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    /** Runs the main thread, its clock going on with the real one, until done (10 s at most). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Builds the activity the last startActivity asked for. */
    static <T extends Activity> T started(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts the screen shows, laid out at 480x800. */
    static List<String> texts(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        List<String> out = new ArrayList<String>();
        collect(screen, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void liveListShowsTheServersRoomsAndOpensOne() {
        XLLiveSDK.getInstance(RuntimeEnvironment.getApplication()).showLivePage(RuntimeEnvironment.getApplication());
        final RecommendActivity list = started(RecommendActivity.class);
        await(() -> shows(list, "户外骑行"));
        assertTrue(texts(list).toString(), shows(list, "晚间歌会"));
        assertTrue(shows(list, "1.2万人在看"));

        android.widget.ListView rooms = list.findViewById(R.id.list);
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1001", room.getStringExtra("roomid"));
    }

    @Test
    public void roomShowsItsHostAndChatAndASentMessage() throws Exception {
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
        Application app = RuntimeEnvironment.getApplication();
        LivePlayActivity.start(app, "1001", "9001", "http://live.example/stream/1001.flv", "", "", "0", 0, 0, "test");
        final LivePlayActivity room = started(LivePlayActivity.class);
        await(() -> shows(room, "晚上好") && shows(room, "小雨"));
        assertTrue(texts(room).toString(), shows(room, "欢迎来到直播间"));

        View shown = null;
        for (android.support.v4.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (((com.cyvolio.tdlive.frame.RoomFrame) f).isRoomAttached()) {
                shown = f.getView();
            }
        }
        assertEquals("1001", room.getCurrentRoom().getString("roomid", ""));
        shown.findViewById(R.id.chat_edit_cover).performClick();
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        input.<TextView>findViewById(R.id.chat_edit).setText("主播唱得真好");
        input.findViewById(R.id.chat_send).performClick();
        await(() -> shows(room, "主播唱得真好"));
        assertTrue(texts(room).toString(), shows(room, "主播唱得真好"));
        assertEquals("42", server.list("liveMessages").getJSONObject(2).getJSONObject("user").getString("userid"));
    }
}
