package com.cyvolio.downloadprovider.frame.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.friend.FriendManager;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The trend page, hosted as a main screen hosts it: signed in with the friend function on, its
 * friend row shows what the user's contacts share and its editors' row the editors' picks, both
 * from the friend server's random list.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendFragmentTest {
    private StubServer server;

    private static JSONArray resources(String owner, String source, String... names) throws Exception {
        JSONArray list = new JSONArray();
        for (String name : names) {
            list.put(new JSONObject().put("owner", owner).put("source", source).put("name", name).put("imageUrl", ""));
        }
        return list;
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        server.put("friendContacts", new JSONObject().put("42", new JSONArray().put("ann-key")));
        JSONArray friends = resources("ann-key", "Ann", "River", "Hill", "Lake", "Sea");
        friends.put(new JSONObject().put("owner", "bob-key").put("source", "Bob").put("name", "Not a contact's"));
        server.put("friendResources", friends);
        server.put("editorResources", resources("", "", "Pick one", "Pick two", "Pick three"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String title(View row, int index) {
        View cell = ((android.view.ViewGroup) row).getChildAt(index);
        return ((TextView) cell.findViewById(R.id.friend_resource_item_title)).getText().toString();
    }

    @Test
    public void friendAndEditorRowsLoadFromTheServer() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FriendManager.getInstance().setFriendSwitch(true, host, "42");
        final TrendFragment trend = new TrendFragment();
        trend.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trend).commitNow();

        await(() -> trend.editorResourceLayout.getVisibility() == View.VISIBLE
                && trend.getView().findViewById(R.id.square_friend_resource_fl).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, trend.editorResourceLayout.getVisibility());
        assertEquals(3, trend.editorResourceList.getChildCount());
        assertEquals("Pick two", title(trend.editorResourceList, 1));
        View friendRow = trend.getView().findViewById(R.id.square_friend_group_listview);
        assertEquals(3, ((android.view.ViewGroup) friendRow).getChildCount());
        assertEquals("River", title(friendRow, 0));
        assertEquals("Ann", ((TextView) ((android.view.ViewGroup) friendRow).getChildAt(0)
                .findViewById(R.id.friend_resource_item_friend)).getText().toString());

        // a removed page no longer hears the sign-in or the group changes
        host.getSupportFragmentManager().beginTransaction().remove(trend).commitNow();
        Collection<?> listeners = ReflectionHelpers.getField(LoginManager.getInstance(), "loginListeners");
        Collection<?> callbacks = ReflectionHelpers.getField(LoginManager.getInstance(), "refreshCallbacks");
        Collection<?> protocol = ReflectionHelpers.getField(ProtocolManager.getInstance(), "mCallbacks");
        assertFalse(listeners.contains(ReflectionHelpers.getField(trend, "loginListener")));
        assertFalse(callbacks.contains(ReflectionHelpers.getField(trend, "loginStateListener")));
        assertFalse(protocol.contains(trend));
    }
}
