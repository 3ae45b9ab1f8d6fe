package com.cyvolio.downloadprovider.resourcegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.group.ProtocolNotifier;
import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** A group's page, opened as its callers open it, shows the group and its resources from the server; its owner deletes one; a closed page listens no more. */
@RunWith(RobolectricTestRunner.class)
public class ResourceGroupPageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        server.put("groups", new JSONArray().put(new JSONObject().put("groupID", 7).put("groupName", "Films")
                .put("creatorID", 42).put("creatorName", "ann").put("resourceNum", 2).put("maxResourceNum", 100)));
        server.put("groupResources", new JSONArray()
                .put(new JSONObject().put("groupID", 7).put("resourceID", 70).put("resourceTitle", "Old film").put("publicTime", 100))
                .put(new JSONObject().put("groupID", 7).put("resourceID", 71).put("resourceTitle", "New film").put("publicTime", 200))
                .put(new JSONObject().put("groupID", 8).put("resourceID", 80).put("resourceTitle", "Other group").put("publicTime", 300)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
        SquareResourceManager.getInstance().removeJoinedGroup(7);
    }

    private static ResourceGroupActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceGroupActivity.start(host, 7, "Films");
        Intent started = shadowOf(host).getNextStartedActivity();
        final ResourceGroupActivity activity = Robolectric.buildActivity(ResourceGroupActivity.class, started).setup().get();
        await(() -> activity.findViewById(R.id.loading_tip_layout).getVisibility() != View.VISIBLE);
        return activity;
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

    private static String titles(ResourceGroupActivity activity) {
        ListView list = activity.findViewById(R.id.resource_group_view);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.resgroup_item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles.toString();
    }

    @Test
    public void showsTheGroupAndItsResourcesNewestFirst() {
        ResourceGroupActivity activity = open();
        assertEquals("Films", ((TextView) activity.findViewById(R.id.title_resource_group_name)).getText().toString());
        assertEquals(activity.getString(R.string.square_resource_group_owner) + ":ann",
                ((TextView) activity.headerView.findViewById(R.id.resource_group_owner)).getText().toString());
        assertEquals("[New film, Old film]", titles(activity));
        assertFalse(activity.findViewById(R.id.network_error_icon).isShown());
        // the collect button holds its own word, 收藏
        TextView collect = activity.headerView.findViewById(R.id.resource_group_collect_text);
        assertEquals(activity.headerView.findViewById(R.id.resource_group_collect), collect.getParent());
        assertEquals("收藏", collect.getText().toString());
    }

    @Test
    public void aClosedPageLeavesNoListenerBehind() {
        Collection<?> listeners = ReflectionHelpers.getField(ProtocolNotifier.getInstance(), "mListeners");
        int before = listeners.size();
        Robolectric.buildActivity(ResourceGroupActivity.class, new Intent().putExtra("groupId", 7L).putExtra("groupName", "Films"))
                .setup().pause().stop().destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    public void theOwnerDeletesAResourceOnTheServer() throws Exception {
        LoginManager.getInstance().onLoginSuccess(42, "ann", "s1");
        final ResourceGroupActivity activity = open();
        activity.showDeleteDialog(activity.resources.get(0));
        activity.progressDialog.performConfirm();
        await(() -> activity.resources.size() == 1);
        assertEquals("[Old film]", titles(activity));
        assertEquals(2, server.list("groupResources").length());
    }
}
