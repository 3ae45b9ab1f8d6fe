package com.cyvolio.downloadprovider.resourcegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.FragmentType;
import com.cyvolio.downloadprovider.frame.MainFragmentActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** The square's group list (the group page of MainFragmentActivity) shows the server's groups; a signed-in user leaves and joins one. */
@RunWith(RobolectricTestRunner.class)
public class SquareGroupListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        server.put("groups", new JSONArray()
                .put(new JSONObject().put("groupID", 7).put("groupName", "Films").put("resourceNum", 2).put("maxResourceNum", 100))
                .put(new JSONObject().put("groupID", 8).put("groupName", "Books")));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        SquareResourceManager.getInstance().removeJoinedGroup(7);
        SquareResourceManager.getInstance().removeJoinedGroup(8);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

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

    private static String joinText(ListView list) {
        return ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.resgroup_join_text)).getText().toString();
    }

    @Test
    public void showsTheGroupsAndLeavesAndJoinsOne() throws Exception {
        LoginManager.getInstance().onLoginSuccess(9, "cat", "s9");
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        final MainFragmentActivity main = controller.get();
        // The group page is asked of the running main screen (FLAG_ACTIVITY_CLEAR_TOP: onNewIntent).
        MainFragmentActivity.startWithFragmentType(main, FragmentType.Group);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        await(() -> {
            ListView shown = main.findViewById(R.id.resource_group_list);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() > 1 + shown.getFooterViewsCount()
                    && SquareResourceManager.getInstance().isJoined(8);
        });
        ListView list = main.findViewById(R.id.resource_group_list);
        assertTrue(main.isShowingResourceGroup());
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.resgroup_group_name);
        assertEquals("Books", second.getText().toString());
        assertEquals(main.getString(R.string.chat_success_button), joinText(list));

        list.getAdapter().getView(1, null, list).findViewById(R.id.resgroup_join_button).performClick();
        await(() -> !SquareResourceManager.getInstance().isJoined(8));
        assertEquals("[]", server.list("groups").getJSONObject(1).getJSONArray("members").toString());
        assertEquals(main.getString(R.string.join_chat_button), joinText(list));

        list.getAdapter().getView(1, null, list).findViewById(R.id.resgroup_join_button).performClick();
        await(() -> SquareResourceManager.getInstance().isJoined(8));
        assertEquals("[\"9\"]", server.list("groups").getJSONObject(1).getJSONArray("members").toString());
        assertEquals(main.getString(R.string.chat_success_button), joinText(list));
    }
}
