package com.cyvolio.downloadprovider.homepage.follow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.dynamic.DynamicFragment;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.homepage.follow.ui.view.FollowingVideoFeedView;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The dynamic tab's follow page: the followed users' videos from the follow server, as cards. */
@RunWith(RobolectricTestRunner.class)
public class FollowTabTest {
    private StubServer server;
    private MainTabActivity tabs;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    /** Opens the dynamic tab as the user does and gives its follow page. */
    private FollowTabFragment openFollowPage() {
        tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)).setup().get();
        tabs.findViewById(android.R.id.content).findViewWithTag("dynamic").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (FollowTabFragment) ((DynamicFragment) tabs.getCurrentPage()).getCurrentFragment();
    }

    /** Waits for the page's cards and lays them all out (the screen shows one at a time). */
    private static void awaitCards(FollowTabFragment page, int count) {
        await(() -> page.adapter.getItemCount() == count);
        page.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        page.list.layout(0, 0, 1080, 10000);
        assertEquals(count, page.list.getChildCount());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void followPageShowsTheFollowedUsersVideosNewestFirstAndATapOpensTheVideo() {
        // 1001 follows 1002 (held "follows"): 1002's two videos show, newest first; 1001's own does not.
        LoginManager.getInstance().onLoginSuccess(1001, "zhou", "s1001");
        FollowTabFragment page = openFollowPage();
        awaitCards(page, 2);
        assertEquals(View.GONE, page.emptyView.getVisibility());
        FollowingVideoFeedView first = (FollowingVideoFeedView) page.list.getChildAt(0);
        assertEquals("一分钟读完《小王子》", text(first, R.id.item_title));
        assertEquals("书虫阿林", text(first, R.id.publisher_name));
        assertEquals("1:00", text(first, R.id.item_duration));
        assertEquals("书架上的秋天", text(page.list.getChildAt(1), R.id.item_title));
        assertEquals("1.5万次播放", text(page.list.getChildAt(1), R.id.item_play_count));

        first.performClick();
        Intent detail = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ShortMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        ShortMovieDetailActivity.LaunchParams params =
                (ShortMovieDetailActivity.LaunchParams) detail.getSerializableExtra(ShortMovieDetailActivity.EXTRA_PARAMS);
        assertEquals("6003", params.videoId);
        assertEquals("http://video.example/prince.mp4", params.playUrl);
        assertEquals(ShortMovieDetailActivity.From.FOLLOW_TAB_VIDEO_LIST, params.from);
    }

    @Test
    public void aCardsLikeReachesTheLikeServerOnceAndItsShareHandsOnTheVideosPage() throws Exception {
        LoginManager.getInstance().onLoginSuccess(1001, "zhou", "s1001");
        FollowTabFragment page = openFollowPage();
        awaitCards(page, 2);
        View second = page.list.getChildAt(1);
        ViewGroup like = (ViewGroup) second.findViewById(R.id.like_count_layout);
        assertEquals("12", ((TextView) like.getChildAt(1)).getText().toString());
        assertFalse(like.getChildAt(0).isSelected());

        like.performClick();
        await(() -> like.getChildAt(0).isSelected());
        assertEquals("13", ((TextView) like.getChildAt(1)).getText().toString());
        JSONArray liked = ((JSONObject) server.get("likedVideos")).getJSONArray("1001");
        assertEquals("6001", liked.getJSONObject(0).getString("video_id"));
        // A second tap only says the video is liked already: the server keeps one like.
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("已经赞过了"));
        assertEquals(1, ((JSONObject) server.get("likedVideos")).getJSONArray("1001").length());

        second.findViewById(R.id.share_count_layout).performClick();
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("&id=6001"));
    }

    @Test
    public void signedOutOrFollowingNobodyThePageSaysSo() {
        FollowTabFragment page = openFollowPage();
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals(FollowTabFragment.EMPTY_TEXT, page.emptyView.getText().toString());
        assertFalse(server.list("requests").toString().contains("follow/feed"));

        // 1002 follows nobody: the server's answer is empty.
        LoginManager.getInstance().onLoginSuccess(1002, "lin", "s1002");
        page.load();
        await(() -> {
            synchronized (server) { // the server logs each request under its own lock while this reads the log
                return server.list("requests").toString().contains("follow/feed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals(0, page.adapter.getItemCount());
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
