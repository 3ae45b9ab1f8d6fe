package com.cyvolio.downloadprovider.homepage.choiceness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.VideoView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.contentpublish.graphics.PhotoDetailActivity;
import com.cyvolio.downloadprovider.homepage.choiceness.data.ChoicenessDataManager;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessPhotoArticleView;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessRecommendUserView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessShortVideoItemView3;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessShortVideoItemViewPoster;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessVideoPlayItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.download.ChoicenessDownloadCardDefaultItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.download.ChoicenessDownloadCardPictureItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.download.ChoicenessDownloadCardTitleItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessImageItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessShortVideoItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessSiteView;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.task.DownloadListActivity;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The home feed: the newest task's download card, then the feed server's sites, each in its view. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private StubServer server;
    private Activity activity;
    private RecyclerView list;
    private ChoicenessAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ChoicenessAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    private void load() {
        final int[] loads = {0};
        ChoicenessDataManager.getInstance(activity).requestData((loadMore, items, response) -> {
            adapter.setItems(items);
            loads[0]++;
        });
        await(() -> loads[0] == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void feedListsTheDownloadCardThenTheServersSites() {
        // Nothing answers on this machine's port 9: the task fails.
        int taskId = DownloadService.getInstance().createDownloadTask("http://127.0.0.1:9/movie.mp4", "movie.mp4");
        awaitState(taskId, TaskInfo.STATE_FAILED);
        load();

        // The ad network (its stand-in) had no ad, so the feed holds no ad card.
        assertEquals(10, adapter.getItemCount());
        View card = list.getChildAt(0);
        assertTrue(card instanceof ChoicenessDownloadCardPictureItemView);
        assertEquals("movie.mp4", text(card, R.id.task_title));
        assertEquals("下载失败", text(card, R.id.task_download_speed));
        assertTrue(card.findViewById(R.id.task_layout).getHeight() > 0);

        View site = list.getChildAt(1);
        assertTrue(site instanceof ChoicenessSiteView);
        assertEquals("影视资源站", text(site, R.id.site_title));
        assertEquals("影迷小周", text(site, R.id.publisher_name));
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.site_desc).getVisibility());
        // The publisher row (picture and name) opens the publisher's page; the rest of the card the site.
        View publisher = site.findViewById(R.id.publisher_layout);
        assertTrue(publisher.getHeight() > 0);
        publisher.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.publiser.common.PublisherActivity", page.getComponent().getClassName());
        assertEquals(1001, page.getLongExtra("id", -1));
        site.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://movies.example/", browser.getStringExtra("url"));

        // The server's promotions: a video (12) with its corner label, a picture (13); a tap opens the page.
        View video = list.getChildAt(2);
        assertTrue(video instanceof ChoicenessShortVideoItemView);
        assertEquals("推广", text(video, R.id.image_left_top_textView));
        video.performClick();
        assertEquals("http://promo.example/trailers.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        View picture = list.getChildAt(4);
        assertTrue(picture instanceof ChoicenessImageItemView);
        assertEquals("会员限时优惠", text(picture, R.id.item_title));
    }

    @Test
    public void downloadCardShowsItsTaskAndKeepsOnlyItsTitleOnceClosed() {
        // An app the ad server offers (a placeholder APK) downloads to the end.
        int taskId = DownloadService.getInstance().createDownloadTask("http://" + server.getAddress() + "/mi.ad.example/apk?adid=1002", "app.apk");
        awaitState(taskId, TaskInfo.STATE_FINISHED);
        load();

        View card = list.getChildAt(0);
        assertTrue(card instanceof ChoicenessDownloadCardDefaultItemView);
        assertEquals("app.apk", text(card, R.id.task_title));
        assertEquals("下载完成", text(card, R.id.task_download_status));
        assertEquals(View.GONE, card.findViewById(R.id.task_progress).getVisibility());
        assertTrue(card.findViewById(R.id.task_layout).getHeight() > 0);
        card.findViewById(R.id.task_layout).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadListActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(taskId, details.getIntExtra("TaskId", -1));

        // The card's menu closes it: its task part goes, and the feed keeps only its title bar.
        card.findViewById(R.id.download_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        assertEquals(View.GONE, card.findViewById(R.id.task_layout).getVisibility());
        load();
        assertTrue(list.getChildAt(0) instanceof ChoicenessDownloadCardTitleItemView);

        // A task made since is the new card, with the "new task" hint over it.
        DownloadService.getInstance().createDownloadTask("http://127.0.0.1:9/b.apk", "b.apk");
        load();
        View newCard = list.getChildAt(0);
        assertTrue(newCard instanceof ChoicenessDownloadCardDefaultItemView);
        assertEquals("创建了新任务", text(newCard, R.id.download_info));
    }

    @Test
    public void shortVideosShowInTheirCardsAndATapOpensTheirPage() {
        load();
        View video = child(ChoicenessShortVideoItemView3.class);
        assertEquals("城市夜景延时摄影", text(video, R.id.item_title));
        assertEquals(activity.getString(R.string.choiceness_play_count, "1.3万"), text(video, R.id.item_play_count));
        assertEquals("风景", text(video, R.id.item_tag));
        assertEquals("1:35", text(video, R.id.item_duration));
        assertEquals(View.GONE, video.findViewById(R.id.on_the_top_mask).getVisibility());
        video.performClick();
        assertEquals("http://video.example/night.mp4", detailParams().playUrl);

        // The poster card: no plays and a blank tag hide their labels; pinned on top shows the mask.
        View poster = child(ChoicenessShortVideoItemViewPoster.class);
        assertEquals(View.GONE, poster.findViewById(R.id.item_play_count).getVisibility());
        assertEquals(View.GONE, poster.findViewById(R.id.item_tag).getVisibility());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.on_the_top_mask).getVisibility());
        assertEquals("1:02:05", text(poster, R.id.item_duration));
        poster.findViewById(R.id.item_icon).performClick();
        ShortMovieDetailActivity.LaunchParams params = detailParams();
        assertEquals("猫咪的一天", params.title);
        assertEquals("http://video.example/cat.mp4", params.playUrl);
    }

    @Test
    public void aVideoPlaysInItsCardOnceAgreedOnTheMobileNetworkAndATapOpensItsPage() {
        load();
        View card = child(ChoicenessVideoPlayItemView.class);
        assertEquals("海边日落", text(card, R.id.item_title));
        assertEquals("0:42", text(card, R.id.item_duration));
        card.findViewById(R.id.item_poster).performClick();
        // The phone is on its mobile network: it asks before spending data, and plays on a yes.
        ViewGroup player = card.findViewById(R.id.item_player_container);
        assertEquals(0, player.getChildCount());
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续播放"));
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals("http://video.example/sunset.mp4", shadowOf(video).getVideoURIString());
        assertEquals(View.GONE, card.findViewById(R.id.item_poster).getVisibility());

        card.performClick();
        ShortMovieDetailActivity.LaunchParams params = detailParams();
        assertEquals("http://video.example/sunset.mp4", params.playUrl);
    }

    private static boolean click(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void recommendedUsersShowInARowAndATapOpensAUsersPage() {
        load();
        RecyclerView users = (RecyclerView) child(ChoicenessRecommendUserView.class).findViewById(R.id.recommend_user_recycle_view);
        assertEquals(2, users.getAdapter().getItemCount());
        View second = users.getChildAt(1);
        assertEquals("书虫阿林", text(second, R.id.nickname));
        assertEquals("读书达人", text(second, R.id.recommend_reason));
        assertEquals("+ 关注", text(second, R.id.follow_btn));
        second.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.publiser.common.PublisherActivity", page.getComponent().getClassName());
        assertEquals(1002, page.getLongExtra("id", -1));

        // Signed in, the follow button follows the user at the follow server and then says so.
        LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");
        try {
            second.findViewById(R.id.follow_btn).performClick();
            await(() -> "已关注".equals(text(second, R.id.follow_btn)));
            assertEquals("已关注", text(second, R.id.follow_btn));
            assertTrue(FollowManager.getInstance().isFollowing(1002));
        } finally {
            LoginManager.getInstance().logout();
        }
    }

    @Test
    public void aPhotoArticleShowsWithItsPublisherAndATapOpensIt() {
        load();
        View article = child(ChoicenessPhotoArticleView.class);
        assertEquals("周末书店探访", text(article, R.id.tv_title));
        assertEquals("书虫阿林", text(article, R.id.tv_publisher_name));
        // the publisher's name stands in the row that opens the publisher's page
        assertNotNull(article.findViewById(R.id.rl_publisher).findViewById(R.id.tv_publisher_name));
        assertEquals("42", text(article, R.id.tv_like_num));
        assertEquals("+ 关注", text(article, R.id.tv_article_follow_btn));
        article.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", ((VideoUserInfo) detail.getSerializableExtra("user_info")).getUid());
        PhotoDetailActivity page = Robolectric.buildActivity(PhotoDetailActivity.class, detail).setup().get();
        assertEquals("书虫阿林", text(page.getWindow().getDecorView(), R.id.tv_channel_title));
        // the post itself shows below its author
        assertEquals("周末书店探访", text(page.getWindow().getDecorView(), R.id.photo_detail_title));
        assertTrue(page.findViewById(R.id.photo_detail_title).isShown());
    }

    @Test
    public void aTapOnThePublisherOfAnArticleWithoutOneOpensNothing() throws Exception {
        JSONArray held = server.list("choicenessItems");
        for (int i = 0; i < held.length(); i++) {
            if ("article".equals(held.getJSONObject(i).optString("type"))) {
                held.getJSONObject(i).remove("uid");
            }
        }
        load();
        child(ChoicenessPhotoArticleView.class).findViewById(R.id.rl_publisher).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private View child(Class<?> type) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildAt(i))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the feed");
    }

    private ShortMovieDetailActivity.LaunchParams detailParams() {
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        return (ShortMovieDetailActivity.LaunchParams) detail.getSerializableExtra(ShortMovieDetailActivity.EXTRA_PARAMS);
    }

    private static void awaitState(int taskId, int state) {
        await(() -> DownloadService.getInstance().getTaskInfo(taskId).mTaskState == state);
        assertEquals(state, DownloadService.getInstance().getTaskInfo(taskId).mTaskState);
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
