package com.cyvolio.downloadprovider.frame.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceManager;
import com.cyvolio.downloadprovider.resourcegroup.ResourceGroupActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** A resource's comments, opened from its row on the group page: read from the comment server, and one posted and read back. */
@RunWith(RobolectricTestRunner.class)
public class ResourceCommentsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        server.put("groups", new JSONArray().put(new JSONObject().put("groupID", 7).put("groupName", "Films")
                .put("creatorID", 42).put("creatorName", "ann").put("members", new JSONArray().put("42"))));
        server.put("groupResources", new JSONArray().put(new JSONObject().put("groupID", 7).put("resourceID", 71)
                .put("groupName", "Films").put("resourceTitle", "New film").put("resourceIntroduction", "a film")
                .put("publicTime", 200)));
        server.put("groupComments", new JSONArray().put(new JSONObject().put("groupID", 7).put("resourceID", "71")
                .put("userID", 5).put("userName", "bob").put("iconURL", "").put("content", "Great")
                .put("publicTime", 300).put("commentID", "c1")));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        LoginManager.getInstance().onLoginSuccess(9, "cat", "s9");
        SquareResourceManager.getInstance().removeJoinedGroup(7);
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

    /** The group page's first row, tapped: the comment screen it starts. */
    private static CommentActivity openComments() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceGroupActivity.start(host, 7, "Films");
        final ResourceGroupActivity page = Robolectric
                .buildActivity(ResourceGroupActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView list = page.findViewById(R.id.resource_group_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        final CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, started).setup().get();
        await(() -> !comments.loading && comments.loadCount > 0);
        return comments;
    }

    private static String contents(CommentActivity activity) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < activity.comments.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(activity.comments.get(i).content);
        }
        return sb.toString();
    }

    @Test
    public void showsTheCommentsAndPostsOneThatIsReadBack() throws Exception {
        CommentActivity activity = openComments();
        assertEquals("Great", contents(activity));
        // the title's group button shows its word: a picture of more than one colour
        Bitmap group = ((BitmapDrawable) ((ImageView) activity.findViewById(2131427693)).getDrawable()).getBitmap();
        boolean word = false;
        for (int x = 0; x < group.getWidth(); x++) {
            word |= group.getPixel(x, group.getHeight() / 2) != group.getPixel(0, 0);
        }
        assertTrue(word);

        ((EditText) activity.findViewById(2131427670)).setText("Thanks");
        activity.findViewById(2131427672).performClick();
        activity.confirmDialog.performConfirm();
        final CommentActivity posting = activity;
        await(() -> posting.comments.size() == 2);
        assertEquals("Thanks,Great", contents(activity));
        assertEquals(2, server.list("groupComments").length());

        assertEquals("Thanks,Great", contents(openComments()));
    }
}
