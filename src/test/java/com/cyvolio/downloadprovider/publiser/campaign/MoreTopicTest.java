package com.cyvolio.downloadprovider.publiser.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The topic screen: the hot topics from the topic server; one followed there shows on "我的话题". */
@RunWith(RobolectricTestRunner.class)
public class MoreTopicTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    private static TopicsFragment page(MoreTopicActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopicsFragment && ((TopicsFragment) f).type == type) {
                return (TopicsFragment) f;
            }
        }
        return null;
    }

    @Test
    public void hotTopicFollowedShowsOnMyTopics() {
        LoginManager.getInstance().onLoginSuccess(1001, "影迷小周", "s1");
        final MoreTopicActivity activity = Robolectric.buildActivity(MoreTopicActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // the page asks for its topics when it is made and again when it resumes: the tap waits
        // for both answers, or the later one would put back the list from before the follow
        await(() -> page(activity, 0) != null && page(activity, 0).adapter.getItemCount() == 2
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "FollowManager".equals(t.getName())));
        shadowOf(Looper.getMainLooper()).idle();
        final TopicsFragment hot = page(activity, 0);
        assertEquals(2, hot.adapter.getItemCount());
        assertEquals("周末看什么", hot.adapter.getItem(0).title);

        TopicListAdapter.Holder row = hot.adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        hot.adapter.onBindViewHolder(row, 0);
        row.follow.performClick();
        await(() -> server.list("topicFollows").length() == 1 && hot.adapter.getItem(0).followed);
        assertTrue(hot.adapter.getItem(0).followed);

        final TopicsFragment mine = page(activity, 1);
        await(() -> mine.adapter.getItemCount() == 1);
        assertEquals("t1", mine.adapter.getItem(0).id);
    }

    @Test
    public void signingInElsewhereHidesTheSignInPromptOfMyTopics() {
        org.robolectric.android.controller.ActivityController<MoreTopicActivity> screen =
                Robolectric.buildActivity(MoreTopicActivity.class).setup();
        TopicsFragment mine = page(screen.get(), 1);
        assertEquals(View.VISIBLE, mine.loginWarnView.getVisibility());

        LoginManager.getInstance().onLoginSuccess(1001, "影迷小周", "s1");
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, mine.loginWarnView.getVisibility());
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
}
