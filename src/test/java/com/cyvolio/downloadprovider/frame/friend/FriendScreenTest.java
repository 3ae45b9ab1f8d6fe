package com.cyvolio.downloadprovider.frame.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.crypto.digest.DigestUtil;
import com.cyvolio.downloadprovider.frame.settings.FriendSettingActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The friend page reads the phone's contacts (contacts provider), uploads their keys, and then
 * lists the resources that those contacts share (friend server); the settings then leave the function.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendScreenTest {
    private StubServer server;

    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[] {1, "Ann", "555-1234"});
            c.addRow(new Object[] {2, "Bob", "555 9876"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        server.put("friendResources", new JSONArray().put(new JSONObject().put("owner", DigestUtil.digest("5551234".getBytes()))
                .put("name", "River film").put("source", "Ann").put("readDate", "today").put("imageUrl", "")));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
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

    private static FriendMainActivity openFriends() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FriendMainActivity.start(host, null);
        return Robolectric.buildActivity(FriendMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void contactsFindFriendsWhoseResourcesAreListed() {
        FriendMainActivity page = openFriends();
        final View permission = page.findViewById(R.id.get_contact_permission_ly);
        await(() -> permission.getVisibility() == View.VISIBLE);
        ((CheckBox) page.findViewById(R.id.friend_agree_check)).setChecked(true);
        page.findViewById(R.id.get_contact_permission_btn).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendListActivity.class.getName(), list.getComponent().getClassName());

        final FriendListActivity contacts = Robolectric.buildActivity(FriendListActivity.class, list).setup().get();
        final ListView rows = (ListView) contacts.findViewById(R.id.friend_listview);
        assertEquals(2, rows.getAdapter().getCount());
        await(() -> ((FriendListActivity.ContactItem) rows.getAdapter().getItem(0)).resourceLevel == 1);
        assertEquals(0, ((FriendListActivity.ContactItem) rows.getAdapter().getItem(1)).resourceLevel);
        assertTrue(FriendManager.getInstance().isJoined(contacts));

        FriendMainActivity again = openFriends();
        final PullToRefreshListView friends = (PullToRefreshListView) again.findViewById(R.id.friend_group_lv);
        final android.widget.Adapter resources = friends.getRefreshableView().getAdapter();
        await(() -> friends.getVisibility() == View.VISIBLE && resources.getCount() > 1);
        assertTrue(friends.getRefreshableView().getHeight() > 0);
        FriendRow row = (FriendRow) resources.getItem(0);
        assertEquals("River film", row.items[0].name);

        FriendSettingActivity settings = Robolectric.buildActivity(FriendSettingActivity.class).setup().get();
        TextView quit = (TextView) settings.findViewById(R.id.sett_quit_txt);
        assertEquals(settings.getString(R.string.sett_quit_friend), quit.getText().toString());
        quit.performClick();
        assertFalse(FriendManager.getInstance().isJoined(settings));
        assertEquals(settings.getString(R.string.sett_join_friend), quit.getText().toString());
    }
}
