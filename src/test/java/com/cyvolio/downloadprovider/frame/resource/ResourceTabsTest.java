package com.cyvolio.downloadprovider.frame.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.StartApp;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.resourcegroup.data.ResourceGroupManager;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceDynGroupListView;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.resgroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolManager;
import com.cyvolio.downloadprovider.resourcegroup.GroupListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The resource group tabs: the feed of the user's groups' resources, and the user's groups. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.TabWidgetTabs.class, StartApp.TabWidgetTabs.Spec.class})
public class ResourceTabsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        server.put("groups", new JSONArray()
                .put(new JSONObject().put("groupID", 1).put("groupName", "Films").put("members", new JSONArray().put(7)))
                .put(new JSONObject().put("groupID", 2).put("groupName", "Books").put("members", new JSONArray().put(8))));
        server.put("groupResources", new JSONArray()
                .put(new JSONObject().put("resourceID", 11).put("groupID", 1).put("resourceTitle", "Old film").put("publicTime", 100))
                .put(new JSONObject().put("resourceID", 12).put("groupID", 1).put("resourceTitle", "New film").put("publicTime", 200))
                .put(new JSONObject().put("resourceID", 21).put("groupID", 2).put("resourceTitle", "A book").put("publicTime", 300)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
        ResourceGroupManager.getInstance().setNewestId(-1);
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

    @Test
    public void tabsLoadTheFeedOfTheUsersGroupsAndTheGroups() {
        ResourceGroupTabActivity activity = Robolectric.buildActivity(ResourceGroupTabActivity.class).setup().get();
        final ResourceDynGroupListView feed = (ResourceDynGroupListView) activity.findViewById(R.id.res_dyn_group_list_view);
        await(() -> feed.getListSize() == 2);
        ListView rows = feed.getRefreshableView();
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("New film", ((TextView) first.findViewById(R.id.res_dyn_info_title_tv_horiz)).getText().toString());
        assertEquals("Films", ((TextView) first.findViewById(R.id.res_dyn_info_title_group_name)).getText().toString());

        // the two headers stand side by side over the pages; the second one shows the groups
        TabHost tabs = (TabHost) activity.findViewById(R.id.res_group_tab_tabhost);
        TabWidget headers = tabs.getTabWidget();
        assertEquals(2, headers.getTabCount());
        assertTrue(headers.getChildTabViewAt(1).getLeft() >= headers.getChildTabViewAt(0).getRight());
        assertTrue(activity.findViewById(R.id.res_group_tab_pager).getHeight() > 0);
        headers.getChildTabViewAt(1).performClick();
        final ListView groups = (ListView) activity.findViewById(R.id.group_list_lv);
        await(() -> groups != null && groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        assertEquals(1, tabs.getCurrentTab());
        assertEquals("Films", ((GroupInfo) groups.getAdapter().getItem(0)).name);
    }

    @Test
    public void theJoinBannerAndARowsPartsShowAndOpenTheirPages() {
        ResourceGroupTabActivity activity = Robolectric.buildActivity(ResourceGroupTabActivity.class).setup().get();
        final ResourceDynGroupListView feed = (ResourceDynGroupListView) activity.findViewById(R.id.res_dyn_group_list_view);
        await(() -> feed.getListSize() == 2);
        ListView rows = feed.getRefreshableView();
        View row = rows.getChildAt(rows.getHeaderViewsCount());
        assertTrue(row.findViewById(R.id.res_group_item).getHeight() > 0);
        View comments = row.findViewById(R.id.res_dyn_group_action_comment_ly);
        assertTrue(comments.getHeight() > 0);
        comments.performClick();
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.resourcegroup.ResourceGroupActivity", group.getComponent().getClassName());
        assertEquals(1, group.getLongExtra("groupId", -1));

        View banner = activity.findViewById(R.id.res_group_idx_first_install);
        assertTrue(banner.getHeight() > 0);
        banner.performClick();
        assertEquals(GroupListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void firstLoadTellsHowManyAreNewAndAPullLoadsTheNewOnes() throws Exception {
        ResourceGroupTabActivity activity = Robolectric.buildActivity(ResourceGroupTabActivity.class).setup().get();
        final ResourceDynGroupListView feed = (ResourceDynGroupListView) activity.findViewById(R.id.res_dyn_group_list_view);
        TextView tip = (TextView) activity.findViewById(R.id.res_dyn_group_refresh_tip_text);
        await(() -> feed.getListSize() == 2);
        assertEquals(activity.getString(R.string.res_group_dyn_refresh_tips, 2), tip.getText().toString());

        server.list("groupResources").put(new JSONObject().put("resourceID", 13).put("groupID", 1).put("resourceTitle", "Newest").put("publicTime", 400));
        feed.setRefreshing();
        await(() -> feed.getListSize() == 3);
        ListView rows = feed.getRefreshableView();
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("Newest", ((TextView) first.findViewById(R.id.res_dyn_info_title_tv_horiz)).getText().toString());
    }

    @Test
    public void aLikedRowCountsOneMoreOnceTheServerAgrees() throws Exception {
        server.list("groupResources").getJSONObject(1).put("extendInfo", new JSONObject().put("resourceID", "12").put("supportNum", 2));
        ResourceGroupTabActivity activity = Robolectric.buildActivity(ResourceGroupTabActivity.class).setup().get();
        final ResourceDynGroupListView feed = (ResourceDynGroupListView) activity.findViewById(R.id.res_dyn_group_list_view);
        await(() -> feed.getListSize() == 2);
        ListView rows = feed.getRefreshableView();
        View row = rows.getAdapter().getView(0, null, rows);
        final TextView likes = (TextView) row.findViewById(R.id.res_dyn_info_like_num_tv);
        assertEquals("2", likes.getText().toString());
        row.findViewById(R.id.res_dyn_info_like_it_ly).performClick();
        await(() -> "3".equals(likes.getText().toString()));
        assertEquals("3", likes.getText().toString());
        assertEquals(3, server.list("groupResources").getJSONObject(1).getJSONObject("extendInfo").getInt("supportNum"));
    }

    @Test
    public void aClosedScreenLeavesNoListenerBehind() {
        Collection<?> listeners = ReflectionHelpers.getField(LoginManager.getInstance(), "loginListeners");
        Collection<?> callbacks = ReflectionHelpers.getField(LoginManager.getInstance(), "refreshCallbacks");
        Collection<?> protocol = ReflectionHelpers.getField(ProtocolManager.getInstance(), "mCallbacks");
        String before = listeners.size() + " " + callbacks.size() + " " + protocol.size();
        Robolectric.buildActivity(ResourceGroupTabActivity.class).setup().pause().stop().destroy();
        assertEquals(before, listeners.size() + " " + callbacks.size() + " " + protocol.size());
    }

    private static String emptyTitle(ResourceDynGroupListView feed) {
        return ((TextView) feed.getRefreshableView().getEmptyView().findViewById(R.id.res_dyn_group_empty_text)).getText().toString();
    }

    private static ResourceDynGroupListView openFeed() {
        ResourceGroupTabActivity activity = Robolectric.buildActivity(ResourceGroupTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (ResourceDynGroupListView) activity.findViewById(R.id.res_dyn_group_list_view);
    }

    @Test
    public void withoutGroupsSignedOutOrOfflineTheFeedAsksNothingAndSaysWhatToDo() throws Exception {
        LoginManager.getInstance().logout();
        ResourceDynGroupListView feed = openFeed();
        assertEquals(feed.getContext().getString(R.string.res_group_dyn_join_title), emptyTitle(feed));
        feed.getRefreshableView().getEmptyView().findViewById(R.id.res_dyn_group_empty_btn).performClick();
        TabHost tabs = (TabHost) ((android.app.Activity) feed.getContext()).findViewById(R.id.res_group_tab_tabhost);
        assertEquals("addGroup", tabs.getCurrentTabTag());

        feed = openFeed();
        assertEquals(feed.getContext().getString(R.string.res_group_dyn_login_tips), emptyTitle(feed));

        ConnectivityManager cm = (ConnectivityManager) feed.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");
        feed = openFeed();
        assertEquals(feed.getContext().getString(R.string.res_group_dyn_loding_fail), emptyTitle(feed));
        assertEquals(0, feed.getListSize());
        assertEquals(false, server.list("requests").toString().contains("queryDynResource"));
    }
}
