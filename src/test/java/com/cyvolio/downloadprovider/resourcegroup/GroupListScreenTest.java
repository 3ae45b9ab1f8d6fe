package com.cyvolio.downloadprovider.resourcegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The group list screen, opened as the app opens it, loads its groups from the server (BpDataLoader's queue). */
@RunWith(RobolectricTestRunner.class)
public class GroupListScreenTest {
    private final List<StubServer> servers = new ArrayList<StubServer>();

    private StubServer serverWithGroups() throws Exception {
        StubServer server = StubServer.start(0, null);
        servers.add(server);
        server.put("groups", new JSONArray()
                .put(new JSONObject().put("groupID", 1).put("groupName", "Films").put("groupIntroduction", "new films"))
                .put(new JSONObject().put("groupID", 2).put("groupName", "Books").put("hot", true)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        return server;
    }

    @After
    public void tearDown() {
        for (StubServer s : servers) {
            s.stop();
        }
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
        ProtocolManager.getInstance().removeJoinedGroup(1);
    }

    private static GroupListActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GroupListActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        final GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class, started).setup().get();
        await(() -> activity.findViewById(R.id.progress_load_root).getVisibility() != View.VISIBLE);
        return activity;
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

    /** The group rows the screen shows, laid out at 480x800. */
    private static List<View> rows(GroupListActivity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        ListView list = activity.findViewById(R.id.group_list_lv);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getId() == R.id.group_item_content) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String names(List<View> rows) {
        List<String> names = new ArrayList<String>();
        for (View row : rows) {
            names.add(((TextView) row.findViewById(R.id.group_item_name)).getText().toString());
        }
        return names.toString();
    }

    @Test
    public void showsTheGroupsTheServerHolds() throws Exception {
        serverWithGroups();
        GroupListActivity activity = open();
        assertEquals("[Films, Books]", names(rows(activity)));
        assertEquals(View.GONE, activity.findViewById(R.id.errorView).getVisibility());
    }

    @Test
    public void aRecreatedScreenShowsOneList() throws Exception {
        serverWithGroups();
        Application app = RuntimeEnvironment.getApplication();
        GroupListActivity.start(app);
        java.util.Set<?> callbacks = ReflectionHelpers.getField(ProtocolManager.getInstance(), "mCallbacks");
        int before = callbacks.size();
        org.robolectric.android.controller.ActivityController<GroupListActivity> screen =
                Robolectric.buildActivity(GroupListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        screen.recreate();
        assertEquals(1, ((android.view.ViewGroup) screen.get().findViewById(R.id.group_list_container)).getChildCount());
        // only the new screen's list hears the group changes
        assertEquals(before + 1, callbacks.size());
    }

    @Test
    public void failedRequestShowsTheErrorViewAndRefreshLoadsAgain() throws Exception {
        serverWithGroups().stop();
        final GroupListActivity activity = open();
        assertEquals("[]", names(rows(activity)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorView).getVisibility());
        TextView title = activity.findViewById(R.id.thunder_browser_error_page_title);
        assertEquals(activity.getString(R.string.thunder_browser_error_page_title_get_info_failed), title.getText().toString());

        serverWithGroups();
        activity.findViewById(R.id.refreshBtn).performClick();
        await(() -> activity.findViewById(R.id.progress_load_root).getVisibility() != View.VISIBLE);
        assertEquals("[Films, Books]", names(rows(activity)));
        assertEquals(View.GONE, activity.findViewById(R.id.errorView).getVisibility());
    }

    @Test
    public void signedInUserJoinsAGroupFromItsRow() throws Exception {
        LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");
        StubServer server = serverWithGroups();
        GroupListActivity activity = open();
        rows(activity).get(0).findViewById(R.id.group_item_join).performClick();
        await(() -> ProtocolManager.getInstance().isJoined(1));

        View films = rows(activity).get(0);
        assertEquals(View.VISIBLE, films.findViewById(R.id.group_item_joined).getVisibility());
        assertEquals(View.INVISIBLE, films.findViewById(R.id.group_item_join).getVisibility());
        assertEquals("[\"7\"]", server.list("groups").getJSONObject(0).getJSONArray("members").toString());
        assertTrue(films.findViewById(R.id.group_item_joined).isEnabled());
    }
}
