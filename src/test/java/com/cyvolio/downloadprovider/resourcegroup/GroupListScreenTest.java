package com.cyvolio.downloadprovider.resourcegroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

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
    }

    private GroupListActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GroupListActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(GroupListActivity.class, started).setup().get();
    }

    /** The names in the list's rows, once the screen's loading view is gone (10 s at most). */
    private static List<String> shownGroups(GroupListActivity activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.progress_load_root);
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (loading.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
        ListView list = activity.findViewById(R.id.group_list_lv);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getId() == R.id.group_item_content) {
                names.add(((TextView) row.findViewById(R.id.group_item_name)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void showsTheGroupsTheServerHolds() throws Exception {
        serverWithGroups();
        GroupListActivity activity = open();
        assertEquals("[Films, Books]", shownGroups(activity).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.errorView).getVisibility());
    }

    @Test
    public void failedRequestShowsTheErrorViewAndRefreshLoadsAgain() throws Exception {
        serverWithGroups().stop();
        GroupListActivity activity = open();
        assertEquals("[]", shownGroups(activity).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorView).getVisibility());
        TextView title = activity.findViewById(R.id.thunder_browser_error_page_title);
        assertEquals(activity.getString(R.string.thunder_browser_error_page_title_get_info_failed), title.getText().toString());

        serverWithGroups();
        activity.findViewById(R.id.refreshBtn).performClick();
        assertEquals("[Films, Books]", shownGroups(activity).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.errorView).getVisibility());
    }
}
