package com.cyvolio.downloadprovider.cloudlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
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
 * The cloud list screen of a signed-in user opens the user's list on the server the first time,
 * then shows its video entries on the thunder tab; deleting the selected one removes it there.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudListScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        LoginManager.getInstance().onLoginSuccess(42L, "user42", "session");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    @Test
    public void showsTheUsersVideoEntriesAndDeletesTheSelectedOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CloudListMainFragment fragment = new CloudListMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.thunder_cloud_list)
                .findViewById(R.id.common_list)).getRefreshableView();
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("[Mountain trip.mp4, Concert.mkv]", names(list).toString());
        assertEquals("the list was opened on the server", "[42]", server.list("cloudListOpened").toString());

        // A long tap selects the entry in edit mode; the operate button's confirmed delete removes it.
        list.getAdapter().getView(1, null, list).performLongClick();
        fragment.getView().findViewById(R.id.cloud_list_operate_button).performClick();
        withText(fragment.confirmDialog.getWindow().getDecorView(), host.getString(R.string.cloud_list_delete_confirm))
                .performClick();
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("[Mountain trip.mp4]", names(list).toString());
        JSONArray held = server.list("cloudTasks");
        assertEquals(2, held.length());
    }

    private static List<String> names(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            names.add(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        }
        return names;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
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
