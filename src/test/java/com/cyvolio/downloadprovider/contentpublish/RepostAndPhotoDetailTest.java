package com.cyvolio.downloadprovider.contentpublish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.contentpublish.graphics.PhotoDetailActivity;
import com.cyvolio.downloadprovider.homepage.repost.ShortVideoRepostActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovidershare.data.ShareInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** A video reposted with words reaches the publish server; a photo post's author row opens the author's page. */
@RunWith(RobolectricTestRunner.class)
public class RepostAndPhotoDetailTest {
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
    }

    @Test
    public void repostSendsTheVideoWithTheWords() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ShareInfo video = new ShareInfo();
        video.videoId = "v9";
        video.title = "海边日落";
        video.from = "home";
        ShortVideoRepostActivity.start(opener, video);
        ShortVideoRepostActivity repost = Robolectric.buildActivity(ShortVideoRepostActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        assertEquals("海边日落", ((TextView) repost.findViewById(R.id.tv_video_title)).getText().toString());
        ((EditText) repost.findViewById(R.id.video_repost_input)).setText("太美了");
        repost.findViewById(R.id.video_repost).performClick();
        await(repost::isFinishing);
        JSONObject post = server.list("publishes").getJSONObject(0);
        assertEquals("repost", post.getString("type"));
        assertEquals("太美了", post.getString("content"));
        assertEquals("v9", post.getJSONObject("video").getString("id"));
    }

    @Test
    public void photoDetailShowsTheAuthorAndOpensTheAuthorsPage() {
        VideoUserInfo author = new VideoUserInfo();
        author.uid = "1002";
        author.nickname = "书虫阿林";
        Intent intent = new Intent().putExtra("user_info", author).putExtra("from", "home_page");
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_channel_title);
        assertEquals("书虫阿林", title.getText().toString());
        title.performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(1002, page.getLongExtra("id", -1));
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
