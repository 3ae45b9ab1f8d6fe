package com.cyvolio.downloadprovider.download.taskdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.member.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** A task's comments: listed from the comment server, a new one sent and shown first, a like counted, a writer's page opened. */
@RunWith(RobolectricTestRunner.class)
public class TaskCommentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("comments", new JSONObject().put("g1", new JSONArray().put(new JSONObject().put("id", 1).put("content", "画质很好")
                .put("likeCount", 2).put("userId", 1002).put("userName", "书虫阿林"))));
        LoginManager.getInstance().onLoginSuccess(1001, "影迷小周", "s1");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    @Test
    public void listsSendsLikesAndOpensTheWriter() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final TaskCommentItemFragment fragment = new TaskCommentItemFragment();
        Bundle args = new Bundle();
        args.putString("gcid_arg", "g1");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.commentList.size() == 1);
        CommentInfo first = fragment.commentList.get(0);
        assertEquals("画质很好", first.content);

        fragment.getView().findViewById(R.id.tv_write_comment).performClick();
        fragment.commentDialog.getInputText().append("好资源");
        sendButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        await(() -> fragment.commentList.size() == 2);
        assertEquals("好资源", fragment.commentList.get(0).content);
        JSONArray held = ((JSONObject) server.get("comments")).getJSONArray("g1");
        assertEquals("好资源", held.getJSONObject(0).getString("content"));
        assertEquals(1001, held.getJSONObject(0).getLong("userId"));

        fragment.onItemClick(null, 11, first);
        assertEquals(3, first.likeCount);
        await(() -> held.optJSONObject(1).optLong("likeCount") == 3);
        assertEquals(3, ((JSONObject) server.get("comments")).getJSONArray("g1").getJSONObject(1).getLong("likeCount"));

        fragment.onItemClick(null, 14, first);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.publiser.common.PublisherActivity", page.getComponent().getClassName());
        assertEquals(1002, page.getLongExtra("id", -1));

        // back from the writer's page, a sent comment still shows
        fragment.getView().findViewById(R.id.tv_write_comment).performClick();
        fragment.commentDialog.getInputText().append("再看");
        sendButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        await(() -> fragment.commentList.size() == 3);
        assertEquals("再看", fragment.commentList.get(0).content);
    }

    private static Button sendButton(View view) {
        if (view instanceof Button && "发送".contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = sendButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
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
