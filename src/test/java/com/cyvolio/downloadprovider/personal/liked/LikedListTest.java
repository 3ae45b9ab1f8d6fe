package com.cyvolio.downloadprovider.personal.liked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** A user's liked videos: the like server's list under a day header; a tap opens the video's page. */
@RunWith(RobolectricTestRunner.class)
public class LikedListTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void showsTheLikedVideosAndOpensOne() throws Exception {
        server = StubServer.start(0, null);
        server.put("likedVideos", new JSONObject().put("42", new JSONArray()
                .put(new JSONObject().put("video_id", "v1").put("like_time", 1500000000L).put("title", "Cat")
                        .put("uid", 7).put("nickname", "bob"))));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());

        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        LikeContentActivty.start(opener, 42L);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        final LikeContentActivty page = Robolectric.buildActivity(LikeContentActivty.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view_like_content);
        await(() -> list.getChildCount() == 2);
        // the day row stands under the title bar
        View title = page.findViewById(R.id.titlebar_title);
        int[] titleAt = new int[2], dayAt = new int[2];
        title.getLocationInWindow(titleAt);
        list.getChildAt(0).getLocationInWindow(dayAt);
        assertTrue(title.getHeight() > 0 && dayAt[1] >= titleAt[1] + title.getHeight());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View row = list.getChildAt(1);
        assertEquals("Cat", ((TextView) row.findViewById(R.id.personal_video_title)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ShortMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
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
