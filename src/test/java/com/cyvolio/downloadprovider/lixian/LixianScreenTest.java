package com.cyvolio.downloadprovider.lixian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The offline screen, opened as the app opens it for a member, lists the member's offline tasks the
 * server holds, less those out of date and the exe/iso files (the default filter).
 */
@RunWith(RobolectricTestRunner.class)
public class LixianScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        LoginManager lm = LoginManager.getInstance();
        lm.onLoginSuccess(42L, "user42", "session");
        lm.setVipInfo(true, LoginManager.VIP_TYPE_NORMAL, 1, "2999-01-01", false);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    @Test
    public void listsTheServersOfflineTasksPlaysAVideoAndOpensABtFolder() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LixianActivity.startLixianActivity(from);
        LixianActivity screen = open(shadowOf(from).getNextStartedActivity());
        assertEquals("[Holiday film.mp4, Lecture notes.pdf, Series box]", names(screen).toString());
        // The filter's word 筛选 stands on a plain background, with no picture of a word under it.
        assertFalse(screen.findViewById(R.id.addnewtask_btn).getBackground().getCurrent() instanceof BitmapDrawable);

        // A tap on a video asks the server where to play it from and opens the player there.
        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.lixian_list)).getRefreshableView();
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent[] play = new Intent[1];
        await(() -> (play[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("http://127.0.0.1:18095/files/holiday.mp4", play[0].getStringExtra("url"));
        assertEquals("Holiday film.mp4", play[0].getStringExtra("title"));

        // A tap on the bt folder's row opens its files, from the server too.
        rows.getAdapter().getView(2, null, rows).performClick();
        LixianActivity folder = open(shadowOf(screen).getNextStartedActivity());
        assertEquals("[Episode 1.mkv, Episode 2.mkv]", names(folder).toString());
    }

    private static LixianActivity open(Intent intent) {
        final LixianActivity screen = Robolectric.buildActivity(LixianActivity.class, intent).setup().get();
        final View list = screen.findViewById(R.id.lixian_list);
        await(() -> list.getVisibility() == View.VISIBLE);
        assertTrue("the list shows", list.getVisibility() == View.VISIBLE);
        assertFalse(screen.findViewById(R.id.list_no_net_button).isShown());
        return screen;
    }

    private static List<String> names(LixianActivity screen) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lixian_list)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(firstText(adapter.getView(i, null, list)));
        }
        return names;
    }

    private static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = firstText(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /** Runs the main thread until done (10 s at most). */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
